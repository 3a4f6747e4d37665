/*
 * Drives the mod through scripted glides, waits and dimension changes and checks what it plays and
 * draws: falling music with its delay and fades, the approach warning, the touchdown cue and the
 * landing notification, with their dimension variants, cooldowns and minimum lengths.
 */
package com.cyvarel;

import static com.cyvarel.Game.perform;
import static com.cyvarel.Game.played;
import static com.cyvarel.Game.playing;
import static com.cyvarel.Game.toast;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.client.sounds.SoundManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Glides and landings over flat ground at y=64, starting 36 blocks above it unless a test says
 * otherwise.
 */
class FlightTest {

    @BeforeEach
    void reset() throws IOException {
        Game.reset();
        perform("pos 0 100 0");
    }

    private static TotKConfig cfg() {
        return TotKConfig.get();
    }

    @Test
    void flightMusicStartsAfterTheDelayFadesInAndFadesOutOnLanding() {
        cfg().fallingMusicVolume = 0.8;
        // The default 5 s delay is 100 ticks, so 99 ticks of gliding start no music.
        perform("glide 99 1 0 0");
        assertTrue(playing().isEmpty());
        // 20 ticks into the 40-tick fade-in
        perform("glide 20 1 0 0");
        assertEquals(List.of("falling_music"), played());
        // Half the fade-in gives half the configured 0.8, that is 0.4.
        assertEquals(0.4f, playing().getFirst().getVolume(), 1e-4);
        assertEquals(0, SoundManager.distanceFromListener(playing().getFirst()), 1e-6);
        perform("glide 21 1 0 0");
        assertEquals(0.8f, playing().getFirst().getVolume(), 1e-4);
        // After the glide the music lasts 29 ticks and is gone at the 30th.
        perform("wait 29");
        assertEquals(1, playing().size());
        perform("wait 1");
        assertTrue(playing().isEmpty());

        perform("dimension the_nether", "glide 100 1 0 0", "wait 30", "dimension the_end", "glide 100 1 0 0", "wait 30");
        cfg().netherMusicEnabled = false;
        perform("dimension the_nether", "glide 100 1 0 0");
        // Each dimension has its own track; with nether music off, the nether glide plays the
        // overworld one.
        assertEquals(List.of("falling_music", "falling_music_nether", "falling_music_end", "falling_music"), played());
    }

    @Test
    void approachWarningPlaysOnceInTheBandAndNeverInTheEnd() {
        perform("pos 0 79 0", "glide 399 1 0 0");
        assertTrue(played().stream().noneMatch(id -> id.startsWith("landing_soon")));
        perform("glide 200 1 0 0");
        // The warning comes only in the later 200 ticks, and just once.
        assertEquals(1, Collections.frequency(played(), "landing_soon"));

        // A 600-tick glide from the same height in the End adds no warning.
        perform("wait 1", "dimension the_end", "pos 0 79 0", "glide 600 1 0 0");
        assertEquals(1, Collections.frequency(played(), "landing_soon"));
    }

    @Test
    void touchdownCuePlaysTheDimensionsVariant() throws InterruptedException {
        // The cue's 2 s cooldown runs on the wall clock, so an earlier cue could still hold this
        // one back.
        Game.awaitCueCooldown();
        perform("glide 400 1 0 0", "wait 1");
        assertEquals("landing_cue", played().getLast());
        Game.awaitCueCooldown();
        perform("dimension the_nether", "glide 400 1 0 0", "wait 1");
        assertEquals("landing_cue_nether", played().getLast());
    }

    @Test
    void landingNotificationShowsBiomeAndDistanceInTheDimensionsColour() {
        String[][] landings = {
                {"overworld", "dark_forest", "§aLanded in Dark Forest §7• §fFlew 995 blocks", "landing_toast"},
                {"the_nether", "nether_wastes", "§cLanded in Nether Wastes §7• §fFlew 995 blocks", "landing_toast_nether"},
                {"the_end", "the_end", "§5Landed in The End §7• §fFlew 995 blocks", "landing_toast_end"},
        };
        for (String[] landing : landings) {
            // The notification shows 20 ticks after the glide, not 19.
            perform("dimension " + landing[0], "biome " + landing[1], "pos 0 100 0", "glide 200 3 0 4", "wait 19");
            assertNull(toast());
            perform("wait 1");
            // The colour code marks the dimension: §a overworld, §c nether, §5 End.
            assertEquals(landing[2], toast().what());
            assertEquals(landing[3], played().getLast());
        }
    }

    @Test
    void shortGlidesMakeNoCueWarningOrNotification() {
        cfg().landingCueMinSeconds = 10;
        cfg().landingSoonMinSeconds = 10;
        // A 199-tick glide is under 10 s at 20 ticks a second, so only the music plays.
        perform("pos 0 79 0", "glide 199 1 0 0", "wait 40");
        assertEquals(List.of("falling_music"), played());
        assertNull(toast());
    }

    @Test
    void cueAndNotificationKeepTheirCooldowns() throws InterruptedException {
        Game.awaitCueCooldown();
        perform("glide 400 1 0 0", "wait 40");
        // Set after the first landing, a 5 s cooldown still covers the second, as the cue's 2 s
        // one does.
        cfg().landingToastCooldownSeconds = 5;
        perform("glide 400 1 0 0", "wait 40");
        assertEquals(1, Collections.frequency(played(), "landing_cue"));
        assertEquals(1, Collections.frequency(played(), "landing_toast"));
    }

    @Test
    void hiddenHudDrawsNoNotification() {
        // Key 290 hides the HUD once the notification is up; pressing it again draws the
        // notification again.
        perform("glide 200 1 0 0", "wait 25", "press 290", "wait 1");
        assertNull(toast());
        perform("press 290", "wait 1");
        assertTrue(toast().what().startsWith("§aLanded in Plains"));
    }

    @Test
    void unknownToastPositionDrawsAtTheBottomLeft() {
        cfg().toastPosition = 9;
        perform("glide 200 1 0 0", "wait 25");
        // An out-of-range position draws at the bottom left, x 8 and y 223, though the config
        // screen shows it as Bottom Right.
        assertEquals(8, toast().x());
        assertEquals(240 - 9 - 8, toast().y());
    }

    @Test
    void leavingTheWorldStopsTheMusicAndDropsAPendingNotification() {
        perform("glide 200 1 0 0", "wait 1", "leave", "wait 1");
        assertTrue(playing().isEmpty());
        Main.enterWorld();
        // 40 ticks pass the 20 a notification takes, yet leaving dropped it, and only the first
        // music was played.
        perform("wait 40");
        assertEquals(List.of("falling_music"), played());
        assertNull(toast());
    }
}
