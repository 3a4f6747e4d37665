package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

/**
 * Stand-in for one of Cloth Config's entries: a label and the value it shows, which an edit
 * changes and Save hands to the save consumer.
 */
public final class ConfigListEntry<T> {

    private final Component label;
    private final Function<T, Component> display;
    private final Function<String, T> parser;
    private final Consumer<T> saveConsumer;
    private T value;

    /**
     * @param display null for a text line that shows no value
     * @param parser  reads an edit, throwing IllegalArgumentException for one the entry refuses;
     *                null where nothing can be edited
     */
    public ConfigListEntry(Component label, T value, Function<T, Component> display,
                           Function<String, T> parser, Consumer<T> saveConsumer) {
        this.label = label;
        this.value = value;
        this.display = display;
        this.parser = parser;
        this.saveConsumer = saveConsumer;
    }

    public String label() {
        return label.getString();
    }

    /** The value as the screen shows it, or null for a text line. */
    public String shown() {
        return display == null ? null : display.apply(value).getString();
    }

    public void edit(String text) {
        if (parser == null) {
            throw new IllegalArgumentException(label() + " cannot be edited");
        }
        value = parser.apply(text);
    }

    public void save() {
        if (saveConsumer != null) {
            saveConsumer.accept(value);
        }
    }
}
