package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;

/**
 * Stand-in for Minecraft's client: the one instance that holds the player, the level, the HUD
 * and the sound manager, and runs the game tick.
 */
public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public ClientLevel level;
    public final Gui gui = new Gui();
    public final Font font = new Font();
    private final SoundManager soundManager = new SoundManager();
    /** What the last HUD frame drew. */
    public GuiGraphicsExtractor hudFrame;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    /**
     * One game tick: the end-of-tick event, the sound manager, then a HUD frame of 427x240 GUI
     * pixels.
     */
    public void runTick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        soundManager.tick();
        // This stub uses a fixed GUI size; Minecraft derives it from the window and the GUI scale.
        hudFrame = new GuiGraphicsExtractor(427, 240);
        HudElementRegistry.render(hudFrame, new DeltaTracker());
    }
}
