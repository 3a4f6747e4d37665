package net.minecraft.client.gui;

/**
 * Stand-in for Minecraft's Font: every glyph is 6 pixels wide, and § codes take no room.
 */
public class Font {

    public int width(String text) {
        // Every glyph has a fixed width here; Minecraft's glyph widths vary.
        return text.replaceAll("§.", "").length() * 6;
    }
}
