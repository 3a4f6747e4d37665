/*
 * Builds a Cloth Config settings screen bound to the config object from TotKConfig.get(). Each
 * entry is seeded from that object's current field value and carries a save consumer that writes
 * the edited value back into the same object. When the user saves, the consumers apply the values
 * and TotKConfig.save persists them. Volumes stored as 0.0–1.0 fractions appear as 0–100 integer
 * sliders through pct and are divided by 100 on save. The toast position is stored as an int and
 * passes through the ToastPosition enum. Home coordinates are read-only text, and a reset toggle
 * clears the home for the dimension the player is in.
 */
package com.cyvarel;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class TotKConfigScreen {

    /**
     * parent is the screen the built config screen returns to when it closes; Mod Menu supplies it
     * through TotKModMenuIntegration.
     */
    public static Screen create(Screen parent) {
        // Every save consumer below writes into this one object, so saved edits land on whatever
        // TotKConfig.get() returned when the screen was opened.
        TotKConfig cfg = TotKConfig.get();

        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.literal("Tears of Elytra"))
                .setSavingRunnable(TotKConfig::save);

        ConfigEntryBuilder eb = builder.entryBuilder();

        // ---- General ----
        ConfigCategory general = builder.getOrCreateCategory(Component.literal("General"));
        // The default value set on each entry is what Cloth's reset button restores; it is not
        // written to the config until the user saves.
        general.addEntry(eb.startBooleanToggle(Component.literal("Mod Enabled"), cfg.enabled)
                .setDefaultValue(true)
                .setTooltip(Component.literal("Master switch for the whole mod. When off, no music, cues, or notifications play."))
                .setSaveConsumer(v -> cfg.enabled = v).build());

        // ---- Music ----
        ConfigCategory music = builder.getOrCreateCategory(Component.literal("Flight Music"));
        // Round trip for a stored 0.75: pct gives 75 on the slider, the text getter shows "75%",
        // and saving 75 writes back 75 / 100.0 = 0.75.
        music.addEntry(eb.startIntSlider(Component.literal("Music Volume"),
                        pct(cfg.fallingMusicVolume), 0, 100)
                .setDefaultValue(100)
                .setTextGetter(v -> Component.literal(v + "%"))
                .setTooltip(Component.literal("How loud the falling music plays while gliding."))
                .setSaveConsumer(v -> cfg.fallingMusicVolume = v / 100.0).build());
        // setMin and setMax bound what the field accepts, so values typed outside 0–30 are not
        // applied to the config.
        music.addEntry(eb.startDoubleField(Component.literal("Time gliding before music starts (s)"),
                        cfg.musicStartDelaySeconds)
                .setMin(0.0).setMax(30.0).setDefaultValue(5.0)
                .setTooltip(Component.literal("How many seconds you must be gliding before the music begins. Prevents music on short hops."))
                .setSaveConsumer(v -> cfg.musicStartDelaySeconds = v).build());
        // Both fade durations have a lower bound of 0.1 rather than 0, so a zero-length fade
        // cannot be entered here.
        music.addEntry(eb.startDoubleField(Component.literal("Music fade-in speed (s)"),
                        cfg.musicFadeInSeconds)
                .setMin(0.1).setMax(10.0).setDefaultValue(2.0)
                .setTooltip(Component.literal("How long the music takes to rise to full volume when it starts."))
                .setSaveConsumer(v -> cfg.musicFadeInSeconds = v).build());
        music.addEntry(eb.startDoubleField(Component.literal("Music fade-out speed (s)"),
                        cfg.musicFadeOutSeconds)
                .setMin(0.1).setMax(10.0).setDefaultValue(1.5)
                .setTooltip(Component.literal("How long the music takes to fade to silence after you land."))
                .setSaveConsumer(v -> cfg.musicFadeOutSeconds = v).build());

        // ---- Landing sound cues ----
        ConfigCategory cues = builder.getOrCreateCategory(Component.literal("Sound Cues"));
        // Same percent-to-fraction mapping as the music slider; this one writes landingCueVolume.
        cues.addEntry(eb.startIntSlider(Component.literal("Touchdown sound volume"),
                        pct(cfg.landingCueVolume), 0, 100)
                .setDefaultValue(100)
                .setTextGetter(v -> Component.literal(v + "%"))
                .setTooltip(Component.literal("Volume of the sound that plays the moment you land."))
                .setSaveConsumer(v -> cfg.landingCueVolume = v / 100.0).build());
        cues.addEntry(eb.startDoubleField(Component.literal("Time gliding before touchdown sound (s)"),
                        cfg.landingCueMinSeconds)
                .setMin(0.0).setMax(60.0).setDefaultValue(20.0)
                .setTooltip(Component.literal("Minimum glide time before the touchdown sound will play on landing."))
                .setSaveConsumer(v -> cfg.landingCueMinSeconds = v).build());
        cues.addEntry(eb.startIntSlider(Component.literal("Approach sound volume"),
                        pct(cfg.landingSoonVolume), 0, 100)
                .setDefaultValue(100)
                .setTextGetter(v -> Component.literal(v + "%"))
                .setTooltip(Component.literal("Volume of the warning sound that plays as you near the ground."))
                .setSaveConsumer(v -> cfg.landingSoonVolume = v / 100.0).build());
        // The warning height has a minimum of 5 blocks. It is separate from the skip threshold
        // below, which works as a lower cutoff.
        cues.addEntry(eb.startDoubleField(Component.literal("Warning height above ground (blocks)"),
                        cfg.landingSoonWarningBlocks)
                .setMin(5.0).setMax(100.0).setDefaultValue(20.0)
                .setTooltip(Component.literal("How high above the ground the approach warning triggers."))
                .setSaveConsumer(v -> cfg.landingSoonWarningBlocks = v).build());
        // Per the tooltip, entering 0 here means the approach warning is never skipped for being
        // too low.
        cues.addEntry(eb.startDoubleField(Component.literal("Skip warning below (blocks)"),
                        cfg.landingSoonMinHeightBlocks)
                .setMin(0.0).setMax(20.0).setDefaultValue(6.0)
                .setTooltip(Component.literal("If you're already lower than this when nearing the ground, the approach warning is skipped — prevents it from clipping into the touchdown sound on quick landings. Set to 0 to always warn."))
                .setSaveConsumer(v -> cfg.landingSoonMinHeightBlocks = v).build());
        cues.addEntry(eb.startDoubleField(Component.literal("Time gliding before warning (s)"),
                        cfg.landingSoonMinSeconds)
                .setMin(0.0).setMax(60.0).setDefaultValue(20.0)
                .setTooltip(Component.literal("Minimum glide time before the approach warning can play."))
                .setSaveConsumer(v -> cfg.landingSoonMinSeconds = v).build());
        // The minimum of 1.0 s keeps a cooldown between approach warnings even at the lowest
        // setting.
        cues.addEntry(eb.startDoubleField(Component.literal("Min time between warnings (s)"),
                        cfg.landingSoonCooldownSeconds)
                .setMin(1.0).setMax(60.0).setDefaultValue(10.0)
                .setTooltip(Component.literal("Cooldown so the approach warning doesn't repeat too quickly."))
                .setSaveConsumer(v -> cfg.landingSoonCooldownSeconds = v).build());

        // ---- Landing notification ----
        ConfigCategory toast = builder.getOrCreateCategory(Component.literal("Landing Notification"));
        toast.addEntry(eb.startBooleanToggle(Component.literal("Show notification"), cfg.toastEnabled)
                .setDefaultValue(true)
                .setTooltip(Component.literal("Show the on-screen message with biome and distance after a flight."))
                .setSaveConsumer(v -> cfg.toastEnabled = v).build());
        toast.addEntry(eb.startIntSlider(Component.literal("Notification sound volume"),
                        pct(cfg.landingToastVolume), 0, 100)
                .setDefaultValue(100)
                .setTextGetter(v -> Component.literal(v + "%"))
                .setTooltip(Component.literal("Volume of the sound that plays with the landing notification."))
                .setSaveConsumer(v -> cfg.landingToastVolume = v / 100.0).build());
        toast.addEntry(eb.startBooleanToggle(Component.literal("Use alternate sound"), cfg.useAltLandingSound)
                .setDefaultValue(false)
                .setTooltip(Component.literal("Play landing_toast_alt.ogg instead of the default notification sound. Overworld only — the Nether uses its own sound (see the Nether tab)."))
                .setSaveConsumer(v -> cfg.useAltLandingSound = v).build());
        toast.addEntry(eb.startBooleanToggle(Component.literal("Show background box"), cfg.toastShowBox)
                .setDefaultValue(false)
                .setTooltip(Component.literal("Draw a dark box behind the notification text for readability."))
                .setSaveConsumer(v -> cfg.toastShowBox = v).build());
        // The config holds a plain int. fromIndex turns it into an enum for the selector and falls
        // back to BOTTOM_RIGHT for an unknown index. The save consumer stores the enum's index
        // field back.
        toast.addEntry(eb.startEnumSelector(Component.literal("Position"),
                        ToastPosition.class,
                        ToastPosition.fromIndex(cfg.toastPosition))
                .setDefaultValue(ToastPosition.BOTTOM_RIGHT)
                .setEnumNameProvider(e -> Component.literal(((ToastPosition) e).label))
                .setTooltip(Component.literal("Where on the screen the notification appears."))
                .setSaveConsumer(v -> cfg.toastPosition = v.index).build());
        // The scale is shown as an integer from 50 to 300 and maps to 0.5x–3.0x. A stored 1.25
        // becomes slider 125, shown as "1.25x", and saves back as 1.25. A slider value of 150 is
        // shown as "1.5x".
        toast.addEntry(eb.startIntSlider(Component.literal("Text size"),
                        (int) Math.round(cfg.toastScale * 100), 50, 300)
                .setDefaultValue(100)
                .setTextGetter(v -> Component.literal((v / 100.0) + "x"))
                .setTooltip(Component.literal("Scale of the notification text. 100% is normal size."))
                .setSaveConsumer(v -> cfg.toastScale = v / 100.0).build());
        toast.addEntry(eb.startDoubleField(Component.literal("Time gliding before notification (s)"),
                        cfg.landingToastMinSeconds)
                .setMin(0.0).setMax(60.0).setDefaultValue(10.0)
                .setTooltip(Component.literal("Minimum glide time before a landing notification will show."))
                .setSaveConsumer(v -> cfg.landingToastMinSeconds = v).build());
        // The delay is bounded to 0–10 s. A value of 0 is accepted, so the notification can appear
        // on the same pass as touchdown.
        toast.addEntry(eb.startDoubleField(Component.literal("Delay after landing (s)"),
                        cfg.landingToastDelaySeconds)
                .setMin(0.0).setMax(10.0).setDefaultValue(1.0)
                .setTooltip(Component.literal("Pause between touching down and the notification appearing."))
                .setSaveConsumer(v -> cfg.landingToastDelaySeconds = v).build());
        toast.addEntry(eb.startDoubleField(Component.literal("Fade-in speed (s)"),
                        cfg.toastFadeInSeconds)
                .setMin(0.1).setMax(5.0).setDefaultValue(0.5)
                .setTooltip(Component.literal("How long the notification takes to fade into view."))
                .setSaveConsumer(v -> cfg.toastFadeInSeconds = v).build());
        toast.addEntry(eb.startDoubleField(Component.literal("How long it stays on screen (s)"),
                        cfg.toastHoldSeconds)
                .setMin(0.5).setMax(10.0).setDefaultValue(3.0)
                .setTooltip(Component.literal("How long the notification stays fully visible before fading out."))
                .setSaveConsumer(v -> cfg.toastHoldSeconds = v).build());
        toast.addEntry(eb.startDoubleField(Component.literal("Fade-out speed (s)"),
                        cfg.toastFadeOutSeconds)
                .setMin(0.1).setMax(5.0).setDefaultValue(1.5)
                .setTooltip(Component.literal("How long the notification takes to fade away."))
                .setSaveConsumer(v -> cfg.toastFadeOutSeconds = v).build());
        // The cooldown between notifications may be 0 here, unlike the approach-warning cooldown,
        // whose minimum is 1 s.
        toast.addEntry(eb.startDoubleField(Component.literal("Min time between notifications (s)"),
                        cfg.landingToastCooldownSeconds)
                .setMin(0.0).setMax(30.0).setDefaultValue(5.0)
                .setTooltip(Component.literal("Cooldown so notifications don't appear too frequently."))
                .setSaveConsumer(v -> cfg.landingToastCooldownSeconds = v).build());

        // ---- Nether ----
        ConfigCategory nether = builder.getOrCreateCategory(Component.literal("Nether"));
        // The Nether, End and home sections that follow are plain toggles and fields, each bound
        // to one config field in the same way as the entries above.
        nether.addEntry(eb.startBooleanToggle(Component.literal("Nether flight music"),
                        cfg.netherMusicEnabled)
                .setDefaultValue(true)
                .setTooltip(Component.literal("Play the dedicated Nether music while gliding in the Nether. When off, the normal Overworld music plays everywhere."))
                .setSaveConsumer(v -> cfg.netherMusicEnabled = v).build());
        nether.addEntry(eb.startBooleanToggle(Component.literal("Nether sound cues"),
                        cfg.netherSoundsEnabled)
                .setDefaultValue(true)
                .setTooltip(Component.literal("Use the Nether versions of the touchdown, approach, and notification sounds in the Nether. When off, the Overworld sounds are used (including the Alternate sound option)."))
                .setSaveConsumer(v -> cfg.netherSoundsEnabled = v).build());
        nether.addEntry(eb.startBooleanToggle(Component.literal("Red notification text"),
                        cfg.netherRedText)
                .setDefaultValue(true)
                .setTooltip(Component.literal("Show the landing notification in red when you land in the Nether."))
                .setSaveConsumer(v -> cfg.netherRedText = v).build());

        // ---- The End ----
        ConfigCategory end = builder.getOrCreateCategory(Component.literal("The End"));
        end.addEntry(eb.startBooleanToggle(Component.literal("End flight music"), cfg.endMusicEnabled)
                .setDefaultValue(true)
                .setTooltip(Component.literal("Play the dedicated End music while gliding in the End. When off, the normal Overworld music plays."))
                .setSaveConsumer(v -> cfg.endMusicEnabled = v).build());
        end.addEntry(eb.startBooleanToggle(Component.literal("End sounds"), cfg.endSoundsEnabled)
                .setDefaultValue(true)
                .setTooltip(Component.literal("Use the End touchdown and landing-notification sounds in the End. When off, the Overworld sounds are used."))
                .setSaveConsumer(v -> cfg.endSoundsEnabled = v).build());
        end.addEntry(eb.startBooleanToggle(Component.literal("Purple notification text"),
                        cfg.endPurpleText)
                .setDefaultValue(true)
                .setTooltip(Component.literal("Show the landing notification in purple when you land in the End."))
                .setSaveConsumer(v -> cfg.endPurpleText = v).build());

        // ---- Home ----
        ConfigCategory home = builder.getOrCreateCategory(Component.literal("Welcome Home"));
        home.addEntry(eb.startBooleanToggle(Component.literal("Welcome home message"),
                        cfg.welcomeHomeEnabled)
                .setDefaultValue(true)
                .setTooltip(Component.literal("Show \"Welcome home!\" instead of the biome when you land near your saved home."))
                .setSaveConsumer(v -> cfg.welcomeHomeEnabled = v).build());
        // The radius is bounded 5–100 blocks. The config screen only stores it; the distance check
        // against the saved home is done elsewhere.
        home.addEntry(eb.startDoubleField(Component.literal("Welcome home radius (blocks)"),
                        cfg.welcomeHomeRadiusBlocks)
                .setMin(5.0).setMax(100.0).setDefaultValue(30.0)
                .setTooltip(Component.literal("How close to your saved home counts as \"home\" when you land."))
                .setSaveConsumer(v -> cfg.welcomeHomeRadiusBlocks = v).build());
        // The § codes are Minecraft formatting codes for grey, white and dark grey. %.0f rounds
        // each coordinate, so 12.6 shows as 13. The text reflects the config when the screen is
        // built and does not refresh while it stays open.
        String overworldStatus = cfg.homeSet
                ? String.format("§7Overworld home: §f%.0f, %.0f, %.0f", cfg.homeX, cfg.homeY, cfg.homeZ)
                : "§7Overworld home: §8not set";
        home.addEntry(eb.startTextDescription(Component.literal(overworldStatus)).build());
        // The Nether status line is built the same way from the Nether home fields.
        String netherStatus = cfg.netherHomeSet
                ? String.format("§7Nether home: §f%.0f, %.0f, %.0f", cfg.netherHomeX, cfg.netherHomeY, cfg.netherHomeZ)
                : "§7Nether home: §8not set";
        home.addEntry(eb.startTextDescription(Component.literal(netherStatus)).build());
        // The End status line is built the same way from the End home fields.
        String endStatus = cfg.endHomeSet
                ? String.format("§7End home: §f%.0f, %.0f, %.0f", cfg.endHomeX, cfg.endHomeY, cfg.endHomeZ)
                : "§7End home: §8not set";
        home.addEntry(eb.startTextDescription(Component.literal(endStatus)).build());
        home.addEntry(eb.startTextDescription(
                        Component.literal("§8Press the Set Home key (default: H) in-game to save your current spot. It saves to whichever dimension you're in."))
                .build());
        // This toggle is not bound to any config field. It opens as false every time, and nothing
        // is stored for it. Only saving while it is on calls clearHome, which picks the slot from
        // the client's current level, clears it and saves the config itself.
        home.addEntry(eb.startBooleanToggle(Component.literal("Reset home location"), false)
                .setDefaultValue(false)
                .setTooltip(Component.literal("Turn ON and click Save to erase the saved home for your CURRENT dimension."))
                .setSaveConsumer(v -> {
                    // Outside a world the client level is null, and clearHome then falls through
                    // to clearing the Overworld home.
                    if (v) TotKKeybinds.clearHome(Minecraft.getInstance());
                }).build());

        // The built screen shows one tab for each category, in the order the categories were
        // created above.
        return builder.build();
    }

    /**
     * The value is rounded rather than truncated, because fractions are not exact in double. For
     * example, 0.29 * 100.0 evaluates to about 28.999999999999996, which rounds to 29 instead of
     * truncating to 28.
     */
    private static int pct(double v) {
        return (int) Math.round(v * 100.0);
    }

    /**
     * Screen positions for the landing toast. The persisted value is the explicit index, not
     * ordinal(), so the int stored in the config maps to a position only through fromIndex.
     */
    public enum ToastPosition {
        BOTTOM_LEFT(0, "Bottom Left"),
        BOTTOM_RIGHT(1, "Bottom Right"),
        TOP_LEFT(2, "Top Left"),
        TOP_RIGHT(3, "Top Right"),
        CENTER(4, "Center");

        /**
         * The int written to and read from TotKConfig.toastPosition.
         */
        public final int index;
        /**
         * The text shown in the enum selector.
         */
        public final String label;

        ToastPosition(int index, String label) {
            this.index = index;
            this.label = label;
        }

        /**
         * Searches the values in order and returns the first with a matching index. Out-of-range
         * input such as -1 or 7 returns BOTTOM_RIGHT, the same as the screen's default.
         */
        public static ToastPosition fromIndex(int idx) {
            for (ToastPosition p : values()) {
                if (p.index == idx) return p;
            }
            return BOTTOM_RIGHT;
        }
    }
}
