package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

/**
 * Stand-in for Minecraft's ClientLevel: the level the client shows.
 */
public class ClientLevel extends Level {

    public ClientLevel(ResourceKey<Level> dimension, ResourceKey<Biome> biome, Double groundY) {
        super(dimension, biome, groundY);
    }
}
