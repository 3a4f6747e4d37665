package com.cyvarel;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.main.Main;
import net.minecraft.client.resources.sounds.AbstractSoundInstance;

/**
 * Starts the mod once through the stand-in client, as Fabric Loader does, and gives each test a
 * fresh world and the default config.
 */
final class Game {

    static final Minecraft client = Minecraft.getInstance();
    static final Path configFile = FabricLoader.getInstance().getConfigDir().resolve("cyvarel.json");
    /** The config file as the first start wrote it. */
    static String firstRunConfig;

    private Game() {
    }

    /**
     * Only the first reset starts the client, after deleting the config so the start writes the
     * defaults.
     */
    static void reset() throws IOException {
        if (firstRunConfig == null) {
            Files.deleteIfExists(configFile);
            Main.start();
            firstRunConfig = Files.readString(configFile);
        }
        // Leaving the world stops the music and drops a pending notification; the last toast
        // runs out meanwhile.
        Main.perform("leave");
        Main.perform("wait 100");
        // toggle flips the HUD, so only a HUD left hidden is toggled back.
        if (client.gui.hud.isHidden()) client.gui.hud.toggle();
        // With the file gone, load starts from the defaults; Files.delete throws if it is missing.
        Files.delete(configFile);
        TotKConfig.load();
        // The notification cooldown runs on the wall clock; the test of it sets it back.
        TotKConfig.get().landingToastCooldownSeconds = 0;
        Main.enterWorld();
        // Cleared last, so played() holds only the test's own sounds.
        client.getSoundManager().played.clear();
    }

    static void perform(String... actions) {
        for (String action : actions) Main.perform(action);
    }

    /** The ids of the sounds played since the test began, oldest first. */
    static List<String> played() {
        // getPath drops the namespace, so ids read like falling_music.
        return client.getSoundManager().played.stream().map(s -> s.getLocation().getPath()).toList();
    }

    static List<AbstractSoundInstance> playing() {
        return client.getSoundManager().playing;
    }

    /** The text that the last HUD frame drew, or null. */
    static GuiGraphicsExtractor.Drawn toast() {
        return client.hudFrame.drawn.stream().filter(d -> d.kind().equals("text")).findFirst().orElse(null);
    }

    /** The touchdown cue keeps 2 s of wall clock between cues. */
    static void awaitCueCooldown() throws InterruptedException {
        Thread.sleep(2100);
    }
}
