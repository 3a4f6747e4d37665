package net.minecraft.world.phys;

/**
 * Stand-in for Minecraft's HitResult: where a ray ended, and what it met there.
 */
public abstract class HitResult {

    protected final Vec3 location;

    protected HitResult(Vec3 location) {
        this.location = location;
    }

    public abstract Type getType();

    public Vec3 getLocation() {
        return location;
    }

    public enum Type {
        MISS,
        BLOCK
    }
}
