package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/**
 * Stand-in for Minecraft's SoundEvent: an event id that sounds.json maps to sound files.
 */
public final class SoundEvent {

    private final Identifier location;

    private SoundEvent(Identifier location) {
        this.location = location;
    }

    public static SoundEvent createVariableRangeEvent(Identifier location) {
        return new SoundEvent(location);
    }

    public Identifier location() {
        return location;
    }
}
