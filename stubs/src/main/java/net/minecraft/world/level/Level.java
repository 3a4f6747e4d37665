package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Stand-in for Minecraft's Level: a dimension of one biome over flat ground, or over none.
 */
public class Level {

    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Identifier.parse("minecraft:overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Identifier.parse("minecraft:the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.create(Identifier.parse("minecraft:the_end"));

    public ResourceKey<Level> dimension;
    public ResourceKey<Biome> biome;
    /** The top of the flat ground, or null where there is no ground at all. */
    public Double groundY;

    public Level(ResourceKey<Level> dimension, ResourceKey<Biome> biome, Double groundY) {
        this.dimension = dimension;
        this.biome = biome;
        this.groundY = groundY;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    /**
     * The position is ignored here, while Minecraft looks the biome up by position.
     */
    public Holder<Biome> getBiome(BlockPos pos) {
        return new Holder<>(biome);
    }

    /**
     * The first point where the segment meets the ground top, as a BLOCK hit, or a MISS at its end.
     */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        if (groundY == null || groundY > Math.max(from.y, to.y) || groundY < Math.min(from.y, to.y)) {
            return new BlockHitResult(to, true);
        }
        // A level segment lying on the ground hits at its start.
        double t = from.y == to.y ? 0 : (from.y - groundY) / (from.y - to.y);
        return new BlockHitResult(new Vec3(from.x + (to.x - from.x) * t, groundY, from.z + (to.z - from.z) * t), false);
    }
}
