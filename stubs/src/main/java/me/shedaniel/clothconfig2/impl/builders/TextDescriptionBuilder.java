package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.gui.entries.ConfigListEntry;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Cloth Config's text description: a line of text that holds no value.
 */
public class TextDescriptionBuilder {

    private final Component text;

    public TextDescriptionBuilder(Component text) {
        this.text = text;
    }

    public ConfigListEntry<Void> build() {
        return new ConfigListEntry<>(text, null, null, null, null);
    }
}
