package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Function;

import me.shedaniel.clothconfig2.gui.entries.ConfigListEntry;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Cloth Config's int slider: it keeps to its range, and shows its value through the
 * text getter.
 */
public class IntSliderBuilder extends FieldBuilder<Integer, IntSliderBuilder> {

    private final int min;
    private final int max;
    /**
     * Bare number by default; Cloth Config's slider shows "Value: " and the number.
     */
    private Function<Integer, Component> textGetter = v -> Component.literal(String.valueOf(v));

    public IntSliderBuilder(Component label, int value, int min, int max) {
        super(label, Math.clamp(value, min, max));
        this.min = min;
        this.max = max;
    }

    public IntSliderBuilder setTextGetter(Function<Integer, Component> textGetter) {
        this.textGetter = textGetter;
        return this;
    }

    @Override
    public ConfigListEntry<Integer> build() {
        return new ConfigListEntry<>(label, value, textGetter,
                text -> Math.clamp(Integer.parseInt(text.strip()), min, max), saveConsumer);
    }
}
