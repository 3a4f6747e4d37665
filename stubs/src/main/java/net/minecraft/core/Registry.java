package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;

/**
 * Stand-in for Minecraft's Registry: ids to values, each id registered once.
 */
public final class Registry<T> {

    private final Map<Identifier, T> entries = new LinkedHashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.entries.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration for " + id);
        }
        return value;
    }

    public Set<Identifier> keySet() {
        return entries.keySet();
    }
}
