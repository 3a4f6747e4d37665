package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

/**
 * Stand-in for Minecraft's Holder: a registered value, known here by its key alone.
 */
public final class Holder<T> {

    private final ResourceKey<T> key;

    public Holder(ResourceKey<T> key) {
        this.key = key;
    }

    public Optional<ResourceKey<T>> unwrapKey() {
        return Optional.ofNullable(key);
    }
}
