package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.gui.entries.ConfigListEntry;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Cloth Config's double field: it refuses an edit outside its min and max.
 */
public class DoubleFieldBuilder extends FieldBuilder<Double, DoubleFieldBuilder> {

    private double min = -Double.MAX_VALUE;
    private double max = Double.MAX_VALUE;

    public DoubleFieldBuilder(Component label, double value) {
        super(label, value);
    }

    public DoubleFieldBuilder setMin(double min) {
        this.min = min;
        return this;
    }

    public DoubleFieldBuilder setMax(double max) {
        this.max = max;
        return this;
    }

    @Override
    public ConfigListEntry<Double> build() {
        return new ConfigListEntry<>(label, value, v -> Component.literal(String.valueOf(v)), text -> {
            double v = Double.parseDouble(text.strip());
            // Refuses the edit by throwing; Cloth Config keeps such text, shows the error and
            // disables Save.
            if (v < min) throw new IllegalArgumentException("Value too small: the minimum is " + min);
            if (v > max) throw new IllegalArgumentException("Value too large: the maximum is " + max);
            return v;
        }, saveConsumer);
    }
}
