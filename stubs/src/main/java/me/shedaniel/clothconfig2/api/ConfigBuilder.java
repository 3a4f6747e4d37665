package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Cloth Config's ConfigBuilder: collects the categories of a config screen.
 */
public class ConfigBuilder {

    private final List<ConfigCategory> categories = new ArrayList<>();
    private Component title = Component.literal("Config");
    private Runnable savingRunnable = () -> { };

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    /** The stand-in client shows one screen at a time, so there is no parent to go back to. */
    public ConfigBuilder setParentScreen(Screen parent) {
        return this;
    }

    public ConfigBuilder setTitle(Component title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    public ConfigCategory getOrCreateCategory(Component name) {
        for (ConfigCategory category : categories) {
            if (category.getName().getString().equals(name.getString())) return category;
        }
        ConfigCategory category = new ConfigCategory(name);
        categories.add(category);
        return category;
    }

    public Screen build() {
        return new ClothConfigScreen(title, categories, savingRunnable);
    }
}
