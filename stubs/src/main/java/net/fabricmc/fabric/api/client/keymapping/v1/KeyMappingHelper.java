package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

/**
 * Stand-in for Fabric API's KeyMappingHelper: adds a mod's key mapping to the game's list.
 */
public final class KeyMappingHelper {

    private KeyMappingHelper() {
    }

    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        for (KeyMapping existing : KeyMapping.ALL) {
            if (existing.getName().equals(mapping.getName())) {
                throw new IllegalArgumentException("Key mapping already registered: " + mapping.getName());
            }
        }
        KeyMapping.ALL.add(mapping);
        return mapping;
    }
}
