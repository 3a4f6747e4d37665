package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.gui.entries.ConfigListEntry;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Cloth Config's entry builders: the setters that every kind of entry shares.
 */
public abstract class FieldBuilder<T, SELF extends FieldBuilder<T, SELF>> {

    protected final Component label;
    protected final T value;
    protected Consumer<T> saveConsumer;

    protected FieldBuilder(Component label, T value) {
        this.label = label;
        this.value = value;
    }

    /** The stand-in screen has no reset button, so the default is not kept. */
    public SELF setDefaultValue(T defaultValue) {
        return self();
    }

    /** The stand-in screen shows no tooltips. */
    public SELF setTooltip(Component tooltip) {
        return self();
    }

    public SELF setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return self();
    }

    public abstract ConfigListEntry<T> build();

    @SuppressWarnings("unchecked")
    private SELF self() {
        return (SELF) this;
    }
}
