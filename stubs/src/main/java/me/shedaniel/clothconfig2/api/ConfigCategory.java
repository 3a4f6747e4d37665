package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.gui.entries.ConfigListEntry;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Cloth Config's ConfigCategory: a named tab of entries, in the order added.
 */
public class ConfigCategory {

    private final Component name;
    private final List<ConfigListEntry<?>> entries = new ArrayList<>();

    public ConfigCategory(Component name) {
        this.name = name;
    }

    public ConfigCategory addEntry(ConfigListEntry<?> entry) {
        entries.add(entry);
        return this;
    }

    public Component getName() {
        return name;
    }

    public List<ConfigListEntry<?>> getEntries() {
        return entries;
    }
}
