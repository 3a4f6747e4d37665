package com.cyvarel;

import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;

/**
 * A looping audio instance whose position tracks the player every tick,
 * so it always sounds like it's "around" the player instead of spatially anchored.
 *
 * This is a looping track; it ends when stop() is called or the player is gone.
 */
public class DynamicSoundInstance extends AbstractSoundInstance implements TickableSoundInstance {

    private final Player player;
    private boolean stopped = false;

    public DynamicSoundInstance(SoundEvent soundEvent, SoundSource source, Player player) {
        // The instance gets its own RandomSource, so nothing is shared with other sounds.
        super(soundEvent, source, RandomSource.create());
        this.player = player;
        this.volume = 0.01f; // start nearly silent for fade-in
        this.pitch = 1.0f;
        this.looping = true;
        this.delay = 0;
        this.relative = false; // absolute position, which tick() keeps on the player
    }

    @Override
    public void tick() {
        // A null or dead player stops the sound; the position is then left at the last tracked
        // point.
        if (player != null && player.isAlive()) {
            this.x = player.getX();
            this.y = player.getY();
            this.z = player.getZ();
        } else {
            stop();
        }
    }

    @Override
    public boolean isStopped() {
        return stopped;
    }

    /**
     * Set volume 0.0-1.0 for fade operations.
     */
    public void setVolume(float vol) {
        // Fade code may overshoot, so the volume is kept within 0-1 here, whatever the config
        // volume is.
        this.volume = Math.clamp(vol, 0.0f, 1.0f);
    }

    public float getVolume() {
        return this.volume;
    }

    /**
     * This only sets the flag. The sound manager reads isStopped() and ends playback itself.
     */
    public void stop() {
        this.stopped = true;
    }
}
