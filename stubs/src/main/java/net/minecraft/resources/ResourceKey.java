package net.minecraft.resources;

/**
 * Stand-in for Minecraft's ResourceKey: the id of a registered thing such as a dimension or a
 * biome.
 */
public final class ResourceKey<T> {

    private final Identifier identifier;

    private ResourceKey(Identifier identifier) {
        this.identifier = identifier;
    }

    public static <T> ResourceKey<T> create(Identifier identifier) {
        // Keys are not interned or equal by id in this stub; Minecraft's are.
        return new ResourceKey<>(identifier);
    }

    public Identifier identifier() {
        return identifier;
    }

    @Override
    public String toString() {
        return identifier.toString();
    }
}
