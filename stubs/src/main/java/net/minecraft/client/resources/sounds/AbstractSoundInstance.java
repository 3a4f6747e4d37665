package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/**
 * Stand-in for Minecraft's AbstractSoundInstance: one playing of a sound event.
 */
public abstract class AbstractSoundInstance {

    protected final SoundEvent sound;
    protected final SoundSource source;
    protected final RandomSource random;
    protected float volume = 1.0f;
    protected float pitch = 1.0f;
    protected double x;
    protected double y;
    protected double z;
    protected boolean looping;
    protected int delay;
    protected boolean relative;

    protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this.sound = sound;
        this.source = source;
        this.random = random;
    }

    /** The event id, or null for a sound made with no event. */
    public Identifier getLocation() {
        // A null event gives a null id in this stub; Minecraft's constructor already fails on a
        // null event.
        return sound == null ? null : sound.location();
    }

    public SoundSource getSource() {
        return source;
    }

    public float getVolume() {
        return volume;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /** Whether the position is an offset from the listener instead of a place in the world. */
    public boolean isRelative() {
        return relative;
    }
}
