package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/**
 * Stand-in for Minecraft's GuiGraphicsExtractor: instead of drawing, it records each fill and text
 * at the place and scale that the pose gives.
 */
public class GuiGraphicsExtractor {

    private final int width;
    private final int height;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    public final List<Drawn> drawn = new ArrayList<>();

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        record("fill", (x2 - x1) + "x" + (y2 - y1), x1, y1, color);
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        // The font and the shadow flag are ignored; only the text and its position are recorded.
        record("text", text, x, y, color);
    }

    private void record(String kind, String what, int x, int y, int color) {
        Vector2f at = pose.transformPosition(x, y, new Vector2f());
        drawn.add(new Drawn(kind, what, at.x, at.y, color, pose.m00()));
    }

    /** One draw call, in screen pixels. */
    public record Drawn(String kind, String what, float x, float y, int color, float scale) {

        @Override
        public String toString() {
            return String.format("%s \"%s\" at %.1f, %.1f colour #%08X scale %.2f", kind, what, x, y, color, scale);
        }
    }
}
