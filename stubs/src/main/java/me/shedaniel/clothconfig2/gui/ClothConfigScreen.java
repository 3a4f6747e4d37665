package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.entries.ConfigListEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for the screen that Cloth Config builds: its categories of entries, and Save.
 */
public class ClothConfigScreen extends Screen {

    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(Component title, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    public List<ConfigCategory> getCategories() {
        return categories;
    }

    /** The first entry with this label, in any category. */
    public ConfigListEntry<?> entry(String label) {
        for (ConfigCategory category : categories) {
            for (ConfigListEntry<?> entry : category.getEntries()) {
                if (entry.label().equals(label)) return entry;
            }
        }
        throw new IllegalArgumentException("no entry labelled " + label);
    }

    /**
     * Hands every entry's value to its save consumer, category by category, then runs the saving
     * runnable once.
     */
    public void save() {
        for (ConfigCategory category : categories) {
            for (ConfigListEntry<?> entry : category.getEntries()) {
                entry.save();
            }
        }
        savingRunnable.run();
    }
}
