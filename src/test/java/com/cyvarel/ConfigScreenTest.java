/*
 * Opens the mod's config screen through its modmenu entrypoint and checks both directions: the
 * screen shows the values held in the config, and Save writes edited entries back to the JSON
 * file. Each test starts from Game.reset's default config and fresh world.
 */
package com.cyvarel;

import static com.cyvarel.Game.perform;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigScreenTest {

    @BeforeEach
    void reset() throws IOException {
        Game.reset();
    }

    /** Opens the config screen as Mod Menu does. */
    private static ClothConfigScreen open() {
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).getFirst();
        // The parent is null; the builder ignores it.
        return (ClothConfigScreen) api.getModConfigScreenFactory().create(null);
    }

    @Test
    void screenShowsTheSavedValuesAndSaveWritesEditsAndResetsTheHome() throws IOException {
        TotKConfig.get().fallingMusicVolume = 0.5;
        TotKConfig.get().toastScale = 1.5;
        // Key 72 saves the home, so the last category gets a line with its coordinates.
        perform("pos 5 64 5", "press 72", "wait 1");

        ClothConfigScreen screen = open();
        // A volume of 0.5 shows as a percentage, 50%.
        assertEquals("50%", screen.entry("Music Volume").shown());
        assertEquals("1.5x", screen.entry("Text size").shown());
        assertEquals("§7Overworld home: §f5, 64, 5", screen.getCategories().getLast().getEntries().get(2).label());

        screen.entry("Time gliding before music starts (s)").edit("7.5");
        screen.entry("Position").edit("Top Left");
        screen.entry("Reset home location").edit("true");
        // Save hands back every entry, so the untouched volume is written as 0.5 too, while the
        // reset toggle writes homeSet false.
        screen.save();
        String saved = Files.readString(Game.configFile);
        assertTrue(saved.contains("\"musicStartDelaySeconds\": 7.5"));
        // Top Left is stored as 2.
        assertTrue(saved.contains("\"toastPosition\": 2"));
        assertTrue(saved.contains("\"homeSet\": false"));
        assertTrue(saved.contains("\"fallingMusicVolume\": 0.5"));
    }

    @Test
    void unknownToastPositionOpensAsBottomRight() {
        TotKConfig.get().toastPosition = 9;
        assertEquals("Bottom Right", open().entry("Position").shown());
    }
}
