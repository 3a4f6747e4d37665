package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.gui.entries.ConfigListEntry;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Cloth Config's boolean toggle: true or false.
 */
public class BooleanToggleBuilder extends FieldBuilder<Boolean, BooleanToggleBuilder> {

    public BooleanToggleBuilder(Component label, boolean value) {
        super(label, value);
    }

    @Override
    public ConfigListEntry<Boolean> build() {
        // Shows true or false; Cloth Config shows a translated Yes or No.
        return new ConfigListEntry<>(label, value, v -> Component.literal(v.toString()), text -> switch (text) {
            case "true" -> true;
            case "false" -> false;
            default -> throw new IllegalArgumentException("not true or false: " + text);
        }, saveConsumer);
    }
}
