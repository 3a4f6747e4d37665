package net.minecraft.client.sounds;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

/**
 * Stand-in for Minecraft's SoundManager. It knows the events that the assets/NAMESPACE/sounds.json
 * files on the class path name, and prints each sound it plays or stops instead of mixing audio.
 */
public class SoundManager {

    private final Map<String, Set<Identifier>> knownEvents = new HashMap<>();
    /** Every sound that was played, oldest first. */
    public final List<AbstractSoundInstance> played = new ArrayList<>();
    /** The tickable sounds playing now; a sound played once is over at once here. */
    public final List<AbstractSoundInstance> playing = new ArrayList<>();

    public void play(AbstractSoundInstance sound) {
        Identifier id = sound.getLocation();
        if (id == null || !events(id.getNamespace()).contains(id)) {
            System.out.println("[warn] Unable to play unknown soundEvent: " + id);
            return;
        }
        System.out.println("[sound] play " + describe(sound));
        played.add(sound);
        // A sound that is not tickable is never kept as playing in this stub, unlike Minecraft,
        // where it plays until its audio ends.
        if (sound instanceof TickableSoundInstance) {
            playing.add(sound);
        }
    }

    public void stop(AbstractSoundInstance sound) {
        if (playing.remove(sound)) {
            System.out.println("[sound] stop " + describe(sound));
        }
    }

    /**
     * Ticks each playing tickable sound, and drops one that has stopped.
     */
    public void tick() {
        for (AbstractSoundInstance sound : List.copyOf(playing)) {
            TickableSoundInstance tickable = (TickableSoundInstance) sound;
            tickable.tick();
            if (tickable.isStopped()) {
                playing.remove(sound);
                System.out.println("[sound] ended " + describe(sound));
            }
        }
    }

    public static String describe(AbstractSoundInstance sound) {
        return String.format(Locale.ROOT, "%s %s volume %.2f",
                sound.getLocation(), sound.getSource().name().toLowerCase(Locale.ROOT), sound.getVolume());
    }

    /**
     * How far from the listener, the player, the sound is heard; attenuation would fade it with
     * that distance.
     */
    public static double distanceFromListener(AbstractSoundInstance sound) {
        double dx = sound.getX();
        double dy = sound.getY();
        double dz = sound.getZ();
        if (!sound.isRelative()) {
            Player listener = Minecraft.getInstance().player;
            dx -= listener.getX();
            dy -= listener.getY();
            dz -= listener.getZ();
        }
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    private Set<Identifier> events(String namespace) {
        return knownEvents.computeIfAbsent(namespace, this::load);
    }

    /**
     * Reads every assets/NAMESPACE/sounds.json, and warns of each sound file it names that is
     * missing.
     */
    private Set<Identifier> load(String namespace) {
        Set<Identifier> events = new HashSet<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            for (URL url : Collections.list(loader.getResources("assets/" + namespace + "/sounds.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> event : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                        events.add(Identifier.parse(namespace + ":" + event.getKey()));
                        for (JsonElement entry : event.getValue().getAsJsonObject().getAsJsonArray("sounds")) {
                            // Every entry is taken as a sound file here; Minecraft also lets an
                            // entry of type event name another event, which this stub would warn
                            // of as a missing file.
                            String name = entry.isJsonObject() ? entry.getAsJsonObject().get("name").getAsString() : entry.getAsString();
                            Identifier file = Identifier.parse(name);
                            String path = "assets/" + file.getNamespace() + "/sounds/" + file.getPath() + ".ogg";
                            if (loader.getResource(path) == null) {
                                System.out.println("[warn] File " + path + " does not exist, cannot add it to event " + namespace + ":" + event.getKey());
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            System.out.println("[warn] Could not read sounds.json of " + namespace + ": " + e.getMessage());
        }
        return events;
    }
}
