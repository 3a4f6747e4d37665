package net.minecraft.client.gui;

/**
 * Stand-in for Minecraft's Gui; it holds the hide-HUD state that F1 toggles.
 */
public class Gui {

    public final Hud hud = new Hud();

    public static class Hud {

        private boolean hidden;

        public boolean isHidden() {
            return hidden;
        }

        public void toggle() {
            hidden = !hidden;
        }
    }
}
