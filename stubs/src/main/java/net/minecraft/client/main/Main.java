package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import me.shedaniel.clothconfig2.gui.entries.ConfigListEntry;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Stand-in for the game's client main class. It does the host's part for a client mod and no
 * more: it loads the mods' client entrypoints, puts a player in a flat Overworld, and plays the
 * actions read from standard input, one a line, each game tick ending as the game's does.
 */
public final class Main {

    private static final int KEY_F1 = 290;
    private static final Minecraft client = Minecraft.getInstance();
    private static final Map<String, String> lang = new HashMap<>();
    private static ClothConfigScreen configScreen;

    private Main() {
    }

    public static void main(String[] args) throws IOException {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                perform(line);
            } catch (RuntimeException e) {
                System.out.println("[warn] " + e.getMessage());
            }
        }
    }

    /**
     * Starts each client entrypoint, as Fabric Loader does, enters the world and lists the key
     * mappings as the Controls screen does.
     */
    public static void start() {
        // Only client entrypoints are started, whereas Fabric Loader starts every main entrypoint
        // before them.
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        // The game opens on its title screen, but here the player is put straight into a world.
        enterWorld();
        for (KeyMapping mapping : KeyMapping.ALL) {
            System.out.printf("[controls] %s: %s = %s%n", translate(mapping.getCategory().translationKey()),
                    translate(mapping.getName()), mapping.getKey() < 0 ? "not bound" : "key " + mapping.getKey());
        }
    }

    /** A player standing at 0, 64, 0 in an Overworld of plains, flat ground top at y=64. */
    public static void enterWorld() {
        client.level = new ClientLevel(Level.OVERWORLD, ResourceKey.create(Identifier.parse("plains")), 64.0);
        client.player = new LocalPlayer();
        client.player.setPos(0, 64, 0);
    }

    public static void perform(String line) {
        String[] words = line.split("\\s+");
        switch (words[0]) {
            case "dimension" -> world().dimension = switch (words[1]) {
                case "overworld" -> Level.OVERWORLD;
                case "the_nether" -> Level.NETHER;
                case "the_end" -> Level.END;
                default -> throw new IllegalArgumentException("no such dimension: " + words[1]);
            };
            case "biome" -> world().biome = ResourceKey.create(Identifier.parse(words[1]));
            case "ground" -> world().groundY = words[1].equals("none") ? null : Double.parseDouble(words[1]);
            case "pos" -> player().setPos(number(words[1]), number(words[2]), number(words[3]));
            case "glide" -> glide(Integer.parseInt(words[1]), number(words[2]), number(words[3]), number(words[4]));
            case "wait" -> {
                if (client.player != null) client.player.fallFlying = false;
                for (int i = Integer.parseInt(words[1]); i > 0; i--) client.runTick();
            }
            case "press" -> press(Integer.parseInt(words[1]));
            case "bind" -> bind(line.substring(5, line.lastIndexOf(' ')).strip(), Integer.parseInt(words[words.length - 1]));
            case "die" -> {
                player().alive = false;
                player().fallFlying = false;
            }
            case "leave" -> {
                client.player = null;
                client.level = null;
            }
            case "config" -> openConfig();
            case "set" -> {
                int eq = line.indexOf('=');
                ConfigListEntry<?> entry = screen().entry(line.substring(4, eq).strip());
                entry.edit(line.substring(eq + 1).strip());
                System.out.println("[config] " + entry.label() + " = " + entry.shown());
            }
            case "save" -> {
                screen().save();
                System.out.println("[config] saved");
            }
            case "look" -> look();
            default -> throw new IllegalArgumentException("unknown action: " + words[0]);
        }
    }

    /** Fall-flies for that many ticks, moving that far each tick, never below the ground. */
    private static void glide(int ticks, double dx, double dy, double dz) {
        LocalPlayer player = player();
        for (int i = 0; i < ticks; i++) {
            double y = player.getY() + dy;
            if (client.level.groundY != null) y = Math.max(y, client.level.groundY);
            player.setPos(player.getX() + dx, y, player.getZ() + dz);
            player.fallFlying = true;
            client.runTick();
        }
        player.fallFlying = false;
        System.out.printf("[player] at %.1f, %.1f, %.1f%n", player.getX(), player.getY(), player.getZ());
    }

    private static void press(int key) {
        if (key == KEY_F1) client.gui.hud.toggle();
        for (KeyMapping mapping : KeyMapping.ALL) {
            if (mapping.getKey() == key) mapping.click();
        }
    }

    private static void bind(String name, int key) {
        for (KeyMapping mapping : KeyMapping.ALL) {
            if (mapping.getName().equals(name) || translate(mapping.getName()).equals(name)) {
                mapping.setKey(key);
                System.out.println("[controls] " + translate(mapping.getName()) + " = key " + key);
                return;
            }
        }
        throw new IllegalArgumentException("no key mapping named " + name);
    }

    /** Opens the config screen as Mod Menu does, through the modmenu entrypoint, and lists it. */
    private static void openConfig() {
        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
            // Mod Menu passes its own screen as the parent, but this passes null; with several
            // modmenu entrypoints, only the screen from the last one is kept.
            configScreen = (ClothConfigScreen) api.getModConfigScreenFactory().create(null);
        }
        System.out.println("[config] " + screen().getTitle().getString());
        for (ConfigCategory category : screen().getCategories()) {
            System.out.println("[config] == " + category.getName().getString());
            for (ConfigListEntry<?> entry : category.getEntries()) {
                System.out.println("[config]   " + entry.label() + (entry.shown() == null ? "" : " = " + entry.shown()));
            }
        }
    }

    private static void look() {
        GuiGraphicsExtractor frame = client.hudFrame;
        if (frame == null || frame.drawn.isEmpty()) System.out.println("[hud] nothing drawn");
        else frame.drawn.forEach(drawn -> System.out.println("[hud] " + drawn));
        for (AbstractSoundInstance sound : client.getSoundManager().playing) {
            System.out.printf(Locale.ROOT, "[sound] playing %s, %.1f blocks from the player%n", SoundManager.describe(sound), SoundManager.distanceFromListener(sound));
        }
    }

    private static ClientLevel world() {
        if (client.level == null) throw new IllegalStateException("no level");
        return client.level;
    }

    private static LocalPlayer player() {
        if (client.player == null) throw new IllegalStateException("no player");
        return client.player;
    }

    private static ClothConfigScreen screen() {
        if (configScreen == null) throw new IllegalStateException("no config screen is open");
        return configScreen;
    }

    private static double number(String text) {
        return Double.parseDouble(text);
    }

    /** The en_us name of a lang key, from the lang file of the key's namespace. */
    private static String translate(String key) {
        // The game loads every namespace's en_us.json before any lookup. Here only the file of the
        // namespace read from the key is loaded, so a key defined in another namespace's file is
        // reported missing unless that file was loaded for an earlier key.
        String namespace = key.split("\\.")[key.startsWith("key.category.") ? 2 : 1];
        if (!lang.containsKey("#" + namespace)) {
            lang.put("#" + namespace, "");
            try {
                for (URL url : Collections.list(Main.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json"))) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                            lang.put(entry.getKey(), entry.getValue().getAsString());
                        }
                    }
                }
            } catch (IOException e) {
                System.out.println("[warn] Could not read the lang file of " + namespace + ": " + e.getMessage());
            }
        }
        String name = lang.get(key);
        if (name == null) System.out.println("[warn] Missing translation: " + key);
        return name == null ? key : name;
    }
}
