/*
 * Client entry point that loads the config first, then registers sounds and key mappings, hooks
 * one end-of-tick callback running key handling, flight music and toast timing in that order, and
 * adds a HUD layer that draws the landing toast.
 */
package com.cyvarel;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class CyvaRelMod implements ClientModInitializer {

    public static final String MOD_ID = "cyvarel";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitializeClient() {
        LOGGER.info("Minecraft: Tears of Elytra initializing...");

        // Loaded before the tick hook is registered, because TotKKeybinds.onTick reads
        // TotKConfig.get() on every tick.
        TotKConfig.load();

        TotKSounds.register();
        TotKKeybinds.register();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            TotKKeybinds.onTick(client);
            ElytraMusicHandler.onTick(client);
            ToastRenderer.tick();
        });

        HudElementRegistry.addLast(
                Identifier.parse(MOD_ID + ":landing_toast"),
                (graphics, tickCounter) -> ToastRenderer.render(graphics)
        );

        LOGGER.info("Minecraft: Tears of Elytra ready!");
    }
}
