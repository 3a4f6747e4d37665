package net.minecraft.util;

/**
 * Stand-in for Minecraft's RandomSource; the stand-in sound manager draws no random numbers.
 */
public final class RandomSource {

    private RandomSource() {
    }

    public static RandomSource create() {
        return new RandomSource();
    }
}
