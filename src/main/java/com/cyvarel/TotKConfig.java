/*
 * Holds every user setting as public fields with defaults, kept in a pretty-printed JSON file in
 * the loader's config directory and shared through one lazily created instance. get() loads on
 * first use; load() reads the file, writes defaults out when none exists, and falls back to
 * defaults without rewriting when the file is empty or cannot be read or parsed; save() writes the
 * current instance back. Durations are stored in seconds and turned into game ticks or
 * milliseconds by the helpers at the end.
 */
package com.cyvarel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class TotKConfig {

    // Master toggle
    public boolean enabled = true;

    // Timing
    public double musicStartDelaySeconds  = 5.0;
    public double landingCueMinSeconds    = 20.0;
    public double landingSoonMinSeconds   = 20.0;
    public double musicFadeInSeconds      = 2.0;
    public double musicFadeOutSeconds     = 1.5;
    public double landingSoonCooldownSeconds = 20.0;

    // Landing Soon detection
    public double landingSoonWarningBlocks   = 20.0;
    /**
     * Together with landingSoonWarningBlocks this sets the height window for the ground warning;
     * the window is empty when this value exceeds the warning distance.
     */
    public double landingSoonMinHeightBlocks = 10.0;

    // Volume
    public double fallingMusicVolume  = 1.0;
    public double landingCueVolume    = 1.0;
    public double landingSoonVolume   = 1.0;
    public double landingToastVolume  = 1.0;

    // Landing toast
    public boolean toastEnabled               = true;
    public double landingToastMinSeconds      = 10.0;
    public double landingToastCooldownSeconds = 5.0;
    public double landingToastDelaySeconds    = 1.0;
    public double toastFadeInSeconds          = 0.5;
    public double toastHoldSeconds            = 3.0;
    public double toastFadeOutSeconds         = 1.5;

    // Toast position: 0=BL, 1=BR, 2=TL, 3=TR, 4=Center
    public int    toastPosition   = 1;
    // Toast scale
    public double toastScale      = 1.0;
    // Show background box behind text
    public boolean toastShowBox     = false;
    // Use alternate landing-confirm sound
    public boolean useAltLandingSound = false;

    // Nether
    public boolean netherMusicEnabled = true;  // play nether falling music
    public boolean netherSoundsEnabled = true;   // use nether cue + toast sounds
    public boolean netherRedText     = true;   // render landing toast in red

    // End
    public boolean endMusicEnabled = true;    // play End falling music
    public boolean endSoundsEnabled = true;    // use End cue + toast sounds
    public boolean endPurpleText   = true;    // render landing toast in purple

    // Welcome Home
    public boolean welcomeHomeEnabled = true;
    /**
     * Each home's coordinates are used only when its matching set flag is true; homeX, homeY and
     * homeZ serve any dimension other than the Nether and the End.
     */
    public boolean homeSet       = false;
    public double  homeX         = 0, homeY = 0, homeZ = 0;
    public boolean netherHomeSet = false;
    public double  netherHomeX   = 0, netherHomeY = 0, netherHomeZ = 0;
    public boolean endHomeSet    = false;
    public double  endHomeX      = 0, endHomeY = 0, endHomeZ = 0;
    /**
     * Compared against the full 3D distance, height included.
     */
    public double  welcomeHomeRadiusBlocks = 30.0;

    // Singleton
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance()
            .getConfigDir().resolve("cyvarel.json");

    /**
     * Null until the first get() or load(); every branch of load() leaves it non-null.
     */
    private static TotKConfig instance;

    public static TotKConfig get() {
        if (instance == null) {
            load();
        }
        return instance;
    }

    public static void load() {
        try {
            if (Files.exists(CONFIG_PATH)) {
                String json = Files.readString(CONFIG_PATH);
                // Gson builds the object through the no-argument constructor, so keys missing from
                // the file keep their field defaults.
                instance = GSON.fromJson(json, TotKConfig.class);
                // An empty file parses to null, so defaults are used here.
                if (instance == null) instance = new TotKConfig();
            } else {
                instance = new TotKConfig();
                // Only a missing file is written back; a broken file is left as it is while
                // defaults are used in memory.
                save();
            }
        } catch (IOException | JsonParseException e) {
            CyvaRelMod.LOGGER.error("Failed to load config: {}", e.getMessage());
            instance = new TotKConfig();
        }
    }

    public static void save() {
        try {
            // Creates the config directory if absent before writing; failures are logged and the
            // in-memory settings stay as they were.
            Files.createDirectories(CONFIG_PATH.getParent());
            String json = GSON.toJson(instance);
            Files.writeString(CONFIG_PATH, json);
        } catch (IOException e) {
            CyvaRelMod.LOGGER.error("Failed to save config: {}", e.getMessage());
        }
    }

    // Tick helpers (20 ticks per second)
    public int musicStartDelayTicks()           { return (int)(musicStartDelaySeconds * 20); }
    /**
     * Seconds times 20, truncated: 4.99 s gives 99 ticks, not 100.
     */
    public int landingCueMinTicks()             { return (int)(landingCueMinSeconds * 20); }
    public int landingSoonMinTicks()            { return (int)(landingSoonMinSeconds * 20); }
    /**
     * Clamped to at least one tick because onTick divides by it: 0.02 s gives (int) 0.4 = 0,
     * raised to 1.
     */
    public int musicFadeInTicks()               { return Math.max(1, (int)(musicFadeInSeconds * 20)); }
    public int musicFadeOutTicks()              { return Math.max(1, (int)(musicFadeOutSeconds * 20)); }
    /**
     * Milliseconds for comparison with System.currentTimeMillis: 20.0 s gives 20000.
     */
    public long landingSoonCooldownMs()         { return (long)(landingSoonCooldownSeconds * 1000); }
    public int landingToastMinTicks()           { return (int)(landingToastMinSeconds * 20); }
    public long landingToastCooldownMs()        { return (long)(landingToastCooldownSeconds * 1000); }
    public int landingToastDelayTicks()         { return (int)(landingToastDelaySeconds * 20); }
    /**
     * These three sum to the toast's total display time: defaults give 10 + 60 + 30 = 100 ticks.
     */
    public int toastFadeInTicks()               { return Math.max(1, (int)(toastFadeInSeconds * 20)); }
    public int toastHoldTicks()                 { return Math.max(1, (int)(toastHoldSeconds * 20)); }
    public int toastFadeOutTicks()              { return Math.max(1, (int)(toastFadeOutSeconds * 20)); }
}
