package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.resources.Identifier;

/**
 * Stand-in for Minecraft's KeyMapping: a named action bound to a key, counting its presses.
 */
public class KeyMapping {

    /** The key mappings registered with the game, as the Controls screen lists them. */
    public static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final Category category;
    private int key;
    private int clicks;

    /**
     * The input type is ignored, and unlike Minecraft this stub does not add the mapping to ALL.
     */
    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public Category getCategory() {
        return category;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    /** A press of the bound key. */
    public void click() {
        clicks++;
    }

    /**
     * Takes one press, if any is left since the last one taken.
     */
    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    public record Category(Identifier id) {

        public static Category register(Identifier id) {
            return new Category(id);
        }

        /** The lang key of the category's name: key.category.NAMESPACE.PATH. */
        public String translationKey() {
            return "key.category." + id.getNamespace() + "." + id.getPath();
        }
    }
}
