package net.minecraft.client.resources.sounds;

/**
 * Stand-in for Minecraft's TickableSoundInstance: a sound that the sound manager ticks while it
 * plays, until it says it has stopped.
 */
public interface TickableSoundInstance {

    /**
     * Unlike Minecraft's, this interface does not extend SoundInstance.
     */
    void tick();

    boolean isStopped();
}
