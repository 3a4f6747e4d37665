package net.minecraft.world.level.biome;

/**
 * Stand-in for Minecraft's Biome; the mod reads only a biome's key.
 */
public final class Biome {

    private Biome() {
    }
}
