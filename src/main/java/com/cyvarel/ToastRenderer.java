package com.cyvarel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Renders a single "Landed in [Biome] • Flew [X] blocks" toast
 * on the HUD after landing. Supports fade-in, hold, and fade-out animation.
 */
public class ToastRenderer {

    private static int timer = 0;
    private static int totalDuration = 0;
    private static String text = "";

    /**
     * Show the toast. Timing is read from TotKConfig each time a toast is shown.
     */
    public static void show(String message) {
        TotKConfig cfg = TotKConfig.get();
        text = message;
        totalDuration = cfg.toastFadeInTicks() + cfg.toastHoldTicks() + cfg.toastFadeOutTicks();
        // A new toast replaces any current one and restarts its animation from the start.
        timer = totalDuration;
    }

    public static void tick() {
        if (timer > 0) timer--;
    }

    public static void render(GuiGraphicsExtractor graphics) {
        if (timer <= 0) return;

        Minecraft client = Minecraft.getInstance();
        if (client.gui.hud.isHidden()) return;

        TotKConfig cfg = TotKConfig.get();
        int fadeIn  = cfg.toastFadeInTicks();
        int fadeOut = cfg.toastFadeOutTicks();

        // Calculate opacity: fade in first, hold, fade out last
        float alpha = 1.0f;
        // The first fadeIn ticks of the timer ramp alpha up. Example: total 100, fadeIn 10, timer
        // 95 gives elapsed 5 and alpha 0.5.
        if (timer > totalDuration - fadeIn) {
            int elapsed = totalDuration - timer;
            alpha = ((float) elapsed / fadeIn);
        } else if (timer < fadeOut) {
            alpha = (float) timer / fadeOut;
        }
        alpha = Math.clamp(alpha, 0f, 1f);
        // The & 0xFF keeps alpha as one byte before it goes into the top bits of the ARGB colour.
        int alphaByte = ((int) (alpha * 255)) & 0xFF;
        // Drawing with zero alpha is skipped.
        if (alphaByte == 0) return;

        float scale = (float) cfg.toastScale;

        int textWidth  = client.font.width(text);
        int textHeight = 9; // single line

        int screenW = graphics.guiWidth();
        int screenH = graphics.guiHeight();

        int margin = 8;

        // Screen space is reduced by scale, so compensate position for centering math
        float scaledW = screenW / scale;
        float scaledH = screenH / scale;

        float x, y;
        switch (cfg.toastPosition) {
            case 1: x = scaledW - textWidth - margin; y = scaledH - textHeight - margin; break; // BR
            case 2: x = margin;                        y = margin;                                 break; // TL
            case 3: x = scaledW - textWidth - margin; y = margin;                                 break; // TR
            case 4: x = (scaledW - textWidth) / 2f;   y = (scaledH - textHeight) / 2f;           break; // Center
            default: x = margin;                       y = scaledH - textHeight - margin;          break; // BL
        }

        // White text with the alpha in the top byte.
        int textColor = (alphaByte << 24) | 0x00FFFFFF;
        // The box is black at half the text's alpha.
        int bgColor   = ((alphaByte / 2) << 24); // semi-transparent black box

        int ix = Math.round(x);
        int iy = Math.round(y);

        graphics.pose().pushMatrix();
        // Scaling is pushed and popped around the drawing, so other HUD elements are not affected.
        graphics.pose().scale(scale, scale);

        // Background box (toggleable)
        if (cfg.toastShowBox) {
            graphics.fill(ix - 4, iy - 3, ix + textWidth + 4, iy + textHeight + 2, bgColor);
        }

        // Text with drop shadow
        graphics.text(client.font, text, ix, iy, textColor, true);

        graphics.pose().popMatrix();
    }
}
