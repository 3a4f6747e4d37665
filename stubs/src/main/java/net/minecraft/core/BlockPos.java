package net.minecraft.core;

/**
 * Stand-in for Minecraft's BlockPos: the block that a point lies in.
 */
public record BlockPos(int x, int y, int z) {

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}
