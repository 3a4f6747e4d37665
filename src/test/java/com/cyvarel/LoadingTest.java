/*
 * Checks what the mod's first start leaves behind, and how loading copes with a config file that
 * lacks fields, is empty or is cut off.
 */
package com.cyvarel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import com.google.gson.GsonBuilder;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LoadingTest {

    @BeforeEach
    void reset() throws IOException {
        Game.reset();
    }

    @Test
    void firstRunWritesTheDefaultsAndRegistersSoundsKeysTickHandlerAndHudLayer() {
        // The first run writes the defaults exactly as pretty-printed Gson renders a new config.
        assertEquals(new GsonBuilder().setPrettyPrinting().create().toJson(new TotKConfig()), Game.firstRunConfig);
        // Three key mappings, registered in this order, and no others.
        assertEquals(List.of("key.cyvarel.toggle", "key.cyvarel.sethome", "key.cyvarel.clearhome"),
                KeyMapping.ALL.stream().map(KeyMapping::getName).toList());
        // A single end-of-tick listener and a single HUD element.
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners.size());
        assertEquals(Set.of(Identifier.parse("cyvarel:landing_toast")), HudElementRegistry.ELEMENTS.keySet());
        // Every registered event is one that the mod's sounds.json names.
        assertEquals(15, BuiltInRegistries.SOUND_EVENT.keySet().size());
        // Plays each registered event once; all 15 show up in the played list, which Game.reset
        // emptied.
        for (Identifier id : BuiltInRegistries.SOUND_EVENT.keySet()) {
            Game.client.getSoundManager().play(new SimpleSoundInstance(SoundEvent.createVariableRangeEvent(id),
                    SoundSource.MASTER, 1, 1, RandomSource.create(), 0, 0, 0));
        }
        assertEquals(15, Game.played().size());
    }

    @Test
    void aPartialEmptyOrBrokenConfigFileKeepsTheDefaultsOfWhatItLacks() throws IOException {
        // Fields in the file win, fields it lacks keep their defaults: toastPosition 1 and a 5 s
        // music delay.
        Files.writeString(Game.configFile, "{\"toastScale\": 2.0, \"enabled\": false}");
        TotKConfig.load();
        assertEquals(2.0, TotKConfig.get().toastScale);
        assertFalse(TotKConfig.get().enabled);
        assertEquals(1, TotKConfig.get().toastPosition);
        assertEquals(5.0, TotKConfig.get().musicStartDelaySeconds);

        // An empty file gives the full defaults.
        Files.writeString(Game.configFile, "");
        TotKConfig.load();
        assertTrue(TotKConfig.get().enabled);
        assertEquals(1.0, TotKConfig.get().toastScale);

        // A file cut off mid-object is thrown away whole: toastScale stays 1.0, not the 2.0 it
        // names.
        Files.writeString(Game.configFile, "{\"toastScale\": 2.0,");
        TotKConfig.load();
        assertEquals(1.0, TotKConfig.get().toastScale);
    }
}
