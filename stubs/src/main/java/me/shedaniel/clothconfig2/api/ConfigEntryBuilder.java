package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import me.shedaniel.clothconfig2.impl.builders.DoubleFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.EnumSelectorBuilder;
import me.shedaniel.clothconfig2.impl.builders.IntSliderBuilder;
import me.shedaniel.clothconfig2.impl.builders.TextDescriptionBuilder;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Cloth Config's ConfigEntryBuilder: starts a builder for each kind of entry.
 */
public class ConfigEntryBuilder {

    public BooleanToggleBuilder startBooleanToggle(Component label, boolean value) {
        return new BooleanToggleBuilder(label, value);
    }

    public IntSliderBuilder startIntSlider(Component label, int value, int min, int max) {
        return new IntSliderBuilder(label, value, min, max);
    }

    public DoubleFieldBuilder startDoubleField(Component label, double value) {
        return new DoubleFieldBuilder(label, value);
    }

    public <T extends Enum<?>> EnumSelectorBuilder<T> startEnumSelector(Component label, Class<T> type, T value) {
        return new EnumSelectorBuilder<>(label, type, value);
    }

    public TextDescriptionBuilder startTextDescription(Component text) {
        return new TextDescriptionBuilder(text);
    }
}
