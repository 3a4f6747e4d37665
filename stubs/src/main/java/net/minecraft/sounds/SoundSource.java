package net.minecraft.sounds;

/**
 * Stand-in for Minecraft's SoundSource: the volume slider a sound belongs to.
 */
public enum SoundSource {
    MASTER,
    MUSIC
}
