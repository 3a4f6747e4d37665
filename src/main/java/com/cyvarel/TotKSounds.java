package com.cyvarel;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

/**
 * Registers all CyvaRel-owned sound events.
 */
public class TotKSounds {

    /**
     * Each field stays null until register() runs, so any sound played before then gets a null
     * event.
     */
    public static SoundEvent FALLING_MUSIC;

    public static SoundEvent FALLING_MUSIC_NETHER;

    public static SoundEvent FALLING_MUSIC_END;

    public static SoundEvent LANDING_CUE;
    public static SoundEvent LANDING_CUE_NETHER;
    public static SoundEvent LANDING_CUE_END;

    public static SoundEvent LANDING_SOON;
    public static SoundEvent LANDING_SOON_NETHER;

    public static SoundEvent LANDING_TOAST;
    public static SoundEvent LANDING_TOAST_ALT;
    public static SoundEvent LANDING_TOAST_NETHER;
    public static SoundEvent LANDING_TOAST_END;
    public static SoundEvent LANDING_TOAST_HOME;
    public static SoundEvent LANDING_TOAST_HOME_NETHER;
    public static SoundEvent LANDING_TOAST_HOME_END;

    /**
     * Registers every sound event.
     */
    public static void register() {
        // Each registry id may be registered only once, so calling register() a second time fails
        // on the first duplicate and leaves the fields as they were.
        FALLING_MUSIC     = register("falling_music");
        FALLING_MUSIC_NETHER = register("falling_music_nether");
        FALLING_MUSIC_END = register("falling_music_end");
        LANDING_CUE       = register("landing_cue");
        LANDING_CUE_NETHER = register("landing_cue_nether");
        LANDING_CUE_END = register("landing_cue_end");
        LANDING_SOON = register("landing_soon");
        LANDING_SOON_NETHER = register("landing_soon_nether");
        LANDING_TOAST     = register("landing_toast");
        LANDING_TOAST_ALT = register("landing_toast_alt");
        LANDING_TOAST_NETHER = register("landing_toast_nether");
        LANDING_TOAST_END = register("landing_toast_end");
        LANDING_TOAST_HOME = register("landing_toast_home");
        LANDING_TOAST_HOME_NETHER = register("landing_toast_home_nether");
        LANDING_TOAST_HOME_END = register("landing_toast_home_end");
        CyvaRelMod.LOGGER.info("Registered TotK sound events.");
    }

    /**
     * Helper that registers one SoundEvent under
     * {@code cyvarel:<name>} with Mojang's standard variable-range
     * attenuation.
     *
     * @param name bare event id; namespace is prepended automatically.
     */
    private static SoundEvent register(String name) {
        // The id is "cyvarel:" plus the bare name, so a name must itself be a valid path with
        // no namespace; "falling_music" becomes cyvarel:falling_music. A malformed name makes
        // parse throw during registration.
        Identifier id = Identifier.parse("cyvarel:" + name);
        // The same id is both the registry key and the event's location, which keeps the two from
        // drifting apart.
        return Registry.register(
            BuiltInRegistries.SOUND_EVENT,
            id,
            SoundEvent.createVariableRangeEvent(id));
    }
}
