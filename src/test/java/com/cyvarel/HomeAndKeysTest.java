/*
 * Checks the key bindings: setting and clearing a per-dimension home, which is saved to the config
 * file and turns a landing there into a welcome-home notification, and turning the whole mod off
 * and on.
 */
package com.cyvarel;

import static com.cyvarel.Game.perform;
import static com.cyvarel.Game.played;
import static com.cyvarel.Game.playing;
import static com.cyvarel.Game.toast;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HomeAndKeysTest {

    @BeforeEach
    void reset() throws IOException {
        Game.reset();
    }

    private static TotKConfig cfg() {
        return TotKConfig.get();
    }

    @Test
    void setHomeSavesTheDimensionsHomeAndALandingThereWelcomesHome() throws IOException {
        // Key 72 saves the overworld home at the player's position and writes the file.
        perform("pos 10 64 10", "press 72", "wait 1");
        assertTrue(cfg().homeSet);
        assertEquals(10, cfg().homeX);
        assertTrue(Files.readString(Game.configFile).contains("\"homeSet\": true"));

        // Starting 199 blocks west of the home, the glide lands on it: gold text (§6) and the home
        // sound.
        perform("pos -189 100 10", "glide 200 1 -0.1 0", "wait 20");
        assertEquals("§6Welcome home! §7• §fFlew 199 blocks", toast().what());
        assertEquals("landing_toast_home", played().getLast());

        perform("dimension the_nether", "pos 50 70 50", "press 72", "wait 1");
        assertTrue(cfg().netherHomeSet);
        // The nether home is kept apart; the overworld home stays at x 10.
        assertEquals(10, cfg().homeX);

        // Key 67 is bound to clear-home first; it clears only the current dimension's home.
        perform("dimension overworld", "bind key.cyvarel.clearhome 67", "press 67", "wait 1");
        assertFalse(cfg().homeSet);
        assertTrue(cfg().netherHomeSet);
    }

    @Test
    void toggleKeyTurnsTheModOffAndOnAndOffStopsTheMusic() throws IOException {
        perform("glide 120 1 0 0");
        assertEquals(1, playing().size());
        // Key 344 turns the mod off, saves that, and stops the playing music at once.
        perform("press 344", "wait 1");
        assertFalse(cfg().enabled);
        assertTrue(Files.readString(Game.configFile).contains("\"enabled\": false"));
        assertTrue(playing().isEmpty());
        perform("glide 120 1 0 0");
        assertTrue(playing().isEmpty());

        perform("press 344", "wait 1");
        assertTrue(cfg().enabled);
        perform("glide 120 1 0 0");
        assertEquals(1, playing().size());
    }
}
