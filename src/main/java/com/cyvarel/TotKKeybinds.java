/*
 * Registers three key mappings in one category and polls them on every client tick. The toggle key
 * flips the master enabled flag. The set-home key copies the player's position into the home slot
 * for the current dimension, and the clear-home key zeroes that slot. Each change is saved at once
 * and confirmed in chat when a player exists. The Nether and End have their own slots, and every
 * other dimension shares the Overworld slot. register must run before onTick, because the mapping
 * fields are null until then.
 */
package com.cyvarel;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import org.lwjgl.glfw.GLFW;

public class TotKKeybinds {

    /**
     * Every mapping below is grouped under this category in the controls menu.
     */
    public static final KeyMapping.Category CATEGORY =
            KeyMapping.Category.register(
                    Identifier.parse(CyvaRelMod.MOD_ID + ":main")
            );

    public static KeyMapping toggleKey;
    public static KeyMapping setHomeKey;
    public static KeyMapping clearHomeKey;

    public static void register() {
        toggleKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping(
                        "key.cyvarel.toggle",
                        InputConstants.Type.KEYSYM,
                        GLFW.GLFW_KEY_RIGHT_SHIFT,
                        CATEGORY
                )
        );
        setHomeKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping(
                        "key.cyvarel.sethome",
                        InputConstants.Type.KEYSYM,
                        GLFW.GLFW_KEY_H,
                        CATEGORY
                )
        );
        // The clear-home key is registered with no key bound, so it does nothing until the player
        // assigns one.
        clearHomeKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping(
                        "key.cyvarel.clearhome",
                        InputConstants.Type.KEYSYM,
                        InputConstants.UNKNOWN.getValue(),
                        CATEGORY
                )
        );
    }

    public static void onTick(Minecraft client) {
        // Without a player the method returns before calling consumeClick, so presses are not
        // consumed on these ticks.
        if (client.player == null) return;

        // The while loop drains every queued press. Two presses handled in the same tick therefore
        // toggle twice and end at the starting state, with a save and a chat message for each.
        while (toggleKey.consumeClick()) {
            TotKConfig.get().enabled = !TotKConfig.get().enabled;
            TotKConfig.save();
            client.player.sendSystemMessage(
                    Component.literal(
                            "§7[Tears of Elytra] §f" +
                                    (TotKConfig.get().enabled ? "§aEnabled" : "§cDisabled")
                    )
            );
        }

        while (setHomeKey.consumeClick()) {
            setHome(client);
        }

        while (clearHomeKey.consumeClick()) {
            clearHome(client);
        }
    }

    /**
     * Does nothing without both a player and a level, because it needs the player's position and
     * the dimension key.
     */
    public static void setHome(Minecraft client) {
        if (client.player == null || client.level == null) return;

        TotKConfig cfg = TotKConfig.get();
        ResourceKey<Level> dim = client.level.dimension();
        boolean isNether = dim == Level.NETHER;
        boolean isEnd = dim == Level.END;

        double px = client.player.getX();
        double py = client.player.getY();
        double pz = client.player.getZ();

        // Holds the slot name used in the confirmation message.
        String where;

        if (isNether) {
            cfg.netherHomeX = px;
            cfg.netherHomeY = py;
            cfg.netherHomeZ = pz;
            cfg.netherHomeSet = true;
            where = "Nether home";
        } else if (isEnd) {
            cfg.endHomeX = px;
            cfg.endHomeY = py;
            cfg.endHomeZ = pz;
            cfg.endHomeSet = true;
            where = "End home";
        } else {
            cfg.homeX = px;
            cfg.homeY = py;
            cfg.homeZ = pz;
            cfg.homeSet = true;
            where = "Overworld home";
        }

        // Saving straight away persists the home without opening the config screen.
        TotKConfig.save();

        // Coordinates are rounded to whole numbers in the message only; the config keeps the full
        // double values.
        client.player.sendSystemMessage(
                Component.literal(
                        String.format("§7[Tears of Elytra] §a%s set at %.0f, %.0f, %.0f", where, px, py, pz)
                )
        );
    }

    /**
     * Also called from the config screen's reset toggle, where level and player may both be null.
     */
    public static void clearHome(Minecraft client) {
        TotKConfig cfg = TotKConfig.get();
        // With no level, dim is null, neither comparison matches, and the Overworld slot is
        // cleared.
        ResourceKey<Level> dim = client.level != null ? client.level.dimension() : null;

        boolean isNether = dim == Level.NETHER;
        boolean isEnd = dim == Level.END;

        String where;
        if (isNether) {
            // Clearing sets the flag to false and zeroes the coordinates, matching the "not set"
            // state the config screen shows.
            cfg.netherHomeSet = false;
            cfg.netherHomeX = 0.0;
            cfg.netherHomeY = 0.0;
            cfg.netherHomeZ = 0.0;
            where = "Nether home";
        } else if (isEnd) {
            cfg.endHomeSet = false;
            cfg.endHomeX = 0.0;
            cfg.endHomeY = 0.0;
            cfg.endHomeZ = 0.0;
            where = "End home";
        } else {
            cfg.homeSet = false;
            cfg.homeX = 0.0;
            cfg.homeY = 0.0;
            cfg.homeZ = 0.0;
            where = "Overworld home";
        }

        // Saved before the chat message, so the clear persists even when no player exists to
        // notify.
        TotKConfig.save();

        // Outside a world the home is cleared and saved without any message.
        if (client.player != null) {
            client.player.sendSystemMessage(
                    Component.literal(
                            "§7[Tears of Elytra] §e" + where + " cleared"
                    )
            );
        }
    }
}
