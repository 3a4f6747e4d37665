package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

/**
 * Stand-in for Fabric API's HudElementRegistry: the HUD elements, drawn in order each frame.
 */
public final class HudElementRegistry {

    public static final Map<Identifier, HudElement> ELEMENTS = new LinkedHashMap<>();

    private HudElementRegistry() {
    }

    public static void addLast(Identifier id, HudElement element) {
        if (ELEMENTS.putIfAbsent(id, element) != null) {
            throw new IllegalArgumentException("HUD element already registered: " + id);
        }
    }

    /** Draws every element, the last added on top. */
    public static void render(GuiGraphicsExtractor graphics, DeltaTracker tickCounter) {
        for (HudElement element : ELEMENTS.values()) {
            element.render(graphics, tickCounter);
        }
    }
}
