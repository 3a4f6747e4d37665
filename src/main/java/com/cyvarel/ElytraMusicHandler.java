/*
 * Drives elytra flight audio and the landing toast from one entry point, onTick, which expects to
 * be called once per client tick; all state lives in static fields shared across those calls.
 * While the player is fall-flying it counts glide ticks, records the start point, starts a
 * player-following looping track once the start delay is reached, ramps its volume up and raycasts
 * downward for a ground warning. On the first tick after gliding stops it plays a landing cue,
 * captures the toast details, schedules the toast after a tick delay and starts the music
 * fade-out. Settings are re-read from TotKConfig on every tick, and a missing player or level
 * resets all per-glide state.
 */
package com.cyvarel;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.NonNull;

/**
 * Client-side state machine for elytra flight audio.
 *
 * Phases:
 *   1. Gliding → start falling music with fade-in after a configured delay
 *   2. Mid-flight → raycast downward to warn the pilot of approaching ground
 *   3. Glide ends → landing cue, landing toast, fade out music
 *   4. No player/level → stop music and reset state
 */
@Environment(EnvType.CLIENT)
public class ElytraMusicHandler {

    /**
     * The single looping track currently playing or fading out; null means none is active, which
     * is what lets the gliding branch start a new one.
     */
    private static DynamicSoundInstance fallingMusic = null;
    /**
     * Gliding state from the previous tick; onTick compares it with the current state to find the
     * one tick on which a glide ends.
     */
    private static boolean wasGliding = false;
    /**
     * Ticks of the current continuous glide; every minimum-duration threshold (music, cue,
     * warning, toast) is compared against it.
     */
    private static int glidingTickCount = 0;

    /*  Fade-in  */
    private static boolean fadingIn = false;
    private static int fadeInTick = 0;

    /*  Fade-out  */
    private static boolean fadingOut = false;
    private static int fadeOutTick = 0;

    /*  Landing cue cooldown  */
    private static long lastLandingCueTimeMs = 0;
    /**
     * Wall-clock gap enforced between landing cues, so rapid glide-and-land cycles replay the cue
     * at most once every two seconds.
     */
    private static final long LANDING_CUE_COOLDOWN_MS = 2000;
    /**
     * Recomputed on every gliding tick and read once when the glide ends, deciding whether that
     * landing earns a cue.
     */
    private static boolean landingCueEligible = false;

    /*  Landing Soon  */
    private static boolean landingSoonFired = false;
    private static long lastLandingSoonTimeMs = 0;

    /*  Descent Detection  */
    private static final double RAYCAST_DEPTH = 60.0;

    /*  Landing toast  */
    private static long lastToastTimeMs = 0;
    /**
     * Ticks left before the pending toast appears; counted down at the end of onTick on both
     * gliding and non-gliding ticks.
     */
    private static int toastDelayCounter = -1; // -1 = not pending
    /**
     * This and the next four fields are captured at the moment of landing and read later by
     * getToastMessage and getToastSound, so the toast reflects where the player landed, not where
     * they stand when it appears.
     */
    private static String pendingToastBiome = "";
    private static double pendingToastDistance = 0;
    private static boolean pendingToastIsHome = false;  // true = welcome-home style
    private static boolean pendingToastIsNether = false; // true = nether sound + red text
    private static boolean pendingToastIsEnd = false;    // true = End sound + purple text

    /*  Glide start position for distance calculation  */
    private static double glideStartX = 0, glideStartZ = 0;
    private static boolean glideStartRecorded = false;

    public static void onTick(Minecraft client) {
        if (client.player == null || client.level == null) {
            cleanup(client);
            return;
        }

        // Read on every tick, so edited settings take effect on the next tick; the first call
        // loads the file.
        TotKConfig cfg = TotKConfig.get();

        // Master toggle — if disabled, clean up and return
        if (!cfg.enabled) {
            if (fallingMusic != null) {
                client.getSoundManager().stop(fallingMusic);
                fallingMusic = null;
            }
            wasGliding = false;
            glidingTickCount = 0;
            fadingIn = false;
            fadingOut = false;
            return;
        }

        boolean isGliding = client.player.isFallFlying();

        if (isGliding) {
            glidingTickCount++;

            // Track landing eligibility and start music after configured delay
            landingCueEligible = glidingTickCount >= cfg.landingCueMinTicks();

            // Record start position once per glide
            if (!glideStartRecorded) {
                // Only X and Z are kept, so the reported flight distance is horizontal.
                glideStartX = client.player.getX();
                glideStartZ = client.player.getZ();
                glideStartRecorded = true;
            }

            // The null check limits each glide to one track: once started, it is not restarted
            // until it has been stopped and the field cleared.
            if (fallingMusic == null && glidingTickCount >= cfg.musicStartDelayTicks()) {
                startFallingMusic(client, cfg);
            }

            // Fade in
            if (fadingIn && fallingMusic != null) {
                fadeInTick++;
                // Linear ramp to the configured volume: with a 2.0 s fade-in (40 ticks) and volume
                // 1.0, tick 10 gives 10 / 40 * 1.0 = 0.25, and tick 40 reaches 1.0 and ends the
                // fade.
                float vol = (float)((double) fadeInTick / cfg.musicFadeInTicks() * cfg.fallingMusicVolume);
                fallingMusic.setVolume(Math.min((float)cfg.fallingMusicVolume, vol));
                if (fadeInTick >= cfg.musicFadeInTicks()) {
                    fadingIn = false;
                }
            }

            // Landing Soon check
            if (glidingTickCount >= cfg.landingSoonMinTicks()) {
                checkLandingSoon(client, cfg);
            }

        } else {
            if (wasGliding) {
                // Just stopped gliding — landed or bailed
                if (landingCueEligible) {
                    fireLandingCue(client, cfg);
                }

                // Trigger confirmation toast
                long nowMs = System.currentTimeMillis();
                // With defaults, a toast needs at least 200 ticks (10 s) of gliding and 5000 ms
                // since the last scheduled toast.
                boolean glidedLongEnough  = glidingTickCount >= cfg.landingToastMinTicks();
                boolean toastCooldownPassed = (nowMs - lastToastTimeMs) >= cfg.landingToastCooldownMs();

                if (cfg.toastEnabled && glideStartRecorded && glidedLongEnough && toastCooldownPassed) {
                    double dx = client.player.getX() - glideStartX;
                    double dz = client.player.getZ() - glideStartZ;
                    // Straight-line horizontal distance from start to landing, not the path flown:
                    // dx = 300 and dz = 400 give 500, shown as "Flew 500 blocks".
                    pendingToastDistance = Math.sqrt(dx * dx + dz * dz);

                    // Determine home tag and dimension type for sound/text variant
                    pendingToastIsHome = false;

                    boolean inNether = isInNether(client);
                    boolean inEnd    = isInEnd(client);

                    // Each dimension has its own home point; a dimension with no home set never
                    // yields the welcome-home toast.
                    if (cfg.welcomeHomeEnabled) {
                        // Pick the correct home coordinates for the current dimension
                        boolean hasHome;
                        double homeX, homeY, homeZ;
                        if (inNether) {
                            hasHome = cfg.netherHomeSet;
                            homeX = cfg.netherHomeX; homeY = cfg.netherHomeY; homeZ = cfg.netherHomeZ;
                        } else if (inEnd) {
                            hasHome = cfg.endHomeSet;
                            homeX = cfg.endHomeX; homeY = cfg.endHomeY; homeZ = cfg.endHomeZ;
                        } else {
                            hasHome = cfg.homeSet;
                            homeX = cfg.homeX; homeY = cfg.homeY; homeZ = cfg.homeZ;
                        }
                        if (hasHome) {
                            double hx = client.player.getX() - homeX;
                            double hy = client.player.getY() - homeY;
                            double hz = client.player.getZ() - homeZ;
                            // Unlike the flight distance this includes height: with the default
                            // 30-block radius, an offset of (20, 10, 20) gives sqrt(900) = 30 and
                            // still counts as home.
                            double distToHome = Math.sqrt(hx * hx + hy * hy + hz * hz);
                            pendingToastIsHome = distToHome <= cfg.welcomeHomeRadiusBlocks;
                        }
                    }

                    pendingToastIsNether = isInNether(client);
                    pendingToastIsEnd    = isInEnd(client);

                    // Biome id path turned into title case, e.g. "dark_forest" -> "Dark Forest"
                    pendingToastBiome = client.level.getBiome(client.player.blockPosition())
                            .unwrapKey()
                            .map(key -> {
                                String path = key.identifier().getPath();
                                StringBuilder sb = new StringBuilder();
                                // Empty pieces from doubled or edge underscores are skipped, and
                                // the trim below drops the space left after the last word.
                                for (String word : path.split("_")) {
                                    if (!word.isEmpty()) {
                                        sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1)).append(" ");
                                    }
                                }
                                return sb.toString().trim();
                            })
                            .orElse("Unknown");
                    // The countdown further down also runs on this same tick, so a delay of 20
                    // ticks shows the toast 19 ticks after the landing tick.
                    toastDelayCounter = cfg.landingToastDelayTicks();
                    // The toast cooldown is measured from when a toast is scheduled, not from when
                    // it is shown.
                    lastToastTimeMs = nowMs;
                }

                if (fallingMusic != null) {
                    fadingOut = true;
                    fadeOutTick = 0;
                }
                // Per-glide state is reset here so the next glide starts from zero; the pending
                // toast fields are left for the countdown to read.
                glidingTickCount = 0;
                landingCueEligible = false;
                landingSoonFired = false;
                glideStartRecorded = false;
                fadingIn = false;
            }

            if (fadingOut && fallingMusic != null) {
                fadeOutTick++;
                float startVol = (float) cfg.fallingMusicVolume;
                // The ramp starts from the configured volume, not the current one: with 1.5 s (30
                // ticks) and volume 1.0, tick 15 gives 1.0 * (1 - 15 / 30) = 0.5.
                float vol = startVol * (1.0f - (float) fadeOutTick / cfg.musicFadeOutTicks());
                fallingMusic.setVolume(Math.max(0f, vol));
                if (fadeOutTick >= cfg.musicFadeOutTicks()) {
                    client.getSoundManager().stop(fallingMusic);
                    fallingMusic = null;
                    fadingOut = false;
                }
            }
        }

        // Tick down landing toast delay
        if (toastDelayCounter > 0) {
            toastDelayCounter--;
            if (toastDelayCounter == 0) {
                ToastRenderer.show(getToastMessage(cfg));

                client.getSoundManager().play(new SimpleSoundInstance(
                        getToastSound(cfg), SoundSource.MASTER, (float) cfg.landingToastVolume, 1.0f,
                        RandomSource.create(),
                        client.player.getX(), client.player.getY(), client.player.getZ()
                ));
                toastDelayCounter = -1;
            }
        }

        wasGliding = isGliding;
    }

    /**
     * Welcome home wins over the dimension colours; the § codes are Minecraft formatting colours
     * and %.0f rounds the distance to whole blocks.
     */
    private static @NonNull String getToastMessage(TotKConfig cfg) {
        if (pendingToastIsHome) {
            return String.format("§6Welcome home! §7• §fFlew %.0f blocks", pendingToastDistance);
        } else if (pendingToastIsNether && cfg.netherRedText) {
            return String.format("§cLanded in %s §7• §fFlew %.0f blocks", pendingToastBiome, pendingToastDistance);
        } else if (pendingToastIsEnd && cfg.endPurpleText) {
            return String.format("§5Landed in %s §7• §fFlew %.0f blocks", pendingToastBiome, pendingToastDistance);
        } else {
            return String.format("§aLanded in %s §7• §fFlew %.0f blocks", pendingToastBiome, pendingToastDistance);
        }
    }

    /**
     * Home sounds take priority and come in dimension variants; the alternate landing sound
     * applies only when no dimension-specific sound is chosen.
     */
    private static SoundEvent getToastSound(TotKConfig cfg) {
        boolean netherSfx = pendingToastIsNether && cfg.netherSoundsEnabled;
        boolean endSfx    = pendingToastIsEnd  && cfg.endSoundsEnabled;
        if (pendingToastIsHome) {
            if (netherSfx)        return TotKSounds.LANDING_TOAST_HOME_NETHER;
            else if (endSfx)      return TotKSounds.LANDING_TOAST_HOME_END;
            else                  return TotKSounds.LANDING_TOAST_HOME;
        } else if (netherSfx) {
            return TotKSounds.LANDING_TOAST_NETHER;
        } else if (endSfx) {
            return TotKSounds.LANDING_TOAST_END;
        } else if (cfg.useAltLandingSound) {
            return TotKSounds.LANDING_TOAST_ALT;
        } else {
            return TotKSounds.LANDING_TOAST;
        }
    }

    /**
     * The track is chosen by dimension once, at start; it begins nearly silent and the fade-in in
     * onTick raises its volume.
     */
    private static void startFallingMusic(Minecraft client, TotKConfig cfg) {
        SoundEvent track = TotKSounds.FALLING_MUSIC;
        if (isInNether(client) && cfg.netherMusicEnabled) {
            track = TotKSounds.FALLING_MUSIC_NETHER;
        } else if (isInEnd(client) && cfg.endMusicEnabled) {
            track = TotKSounds.FALLING_MUSIC_END;
        }
        fallingMusic = new DynamicSoundInstance(track, SoundSource.MUSIC, client.player);
        client.getSoundManager().play(fallingMusic);
        fadingIn = true;
        fadeInTick = 0;
    }

    private static boolean isInNether(Minecraft client) {
        return client.level != null && client.level.dimension() == Level.NETHER;
    }

    private static boolean isInEnd(Minecraft client) {
        return client.level != null && client.level.dimension() == Level.END;
    }

    private static void fireLandingCue(Minecraft client, TotKConfig cfg) {
        long now = System.currentTimeMillis();
        if (now - lastLandingCueTimeMs < LANDING_CUE_COOLDOWN_MS) return;

        SoundEvent cue = TotKSounds.LANDING_CUE;
        if (isInNether(client) && cfg.netherSoundsEnabled) {
            cue = TotKSounds.LANDING_CUE_NETHER;
        } else if (isInEnd(client) && cfg.endSoundsEnabled) {
            cue = TotKSounds.LANDING_CUE_END;
        }

        assert client.player != null;
        client.getSoundManager().play(new SimpleSoundInstance(
                cue, SoundSource.MASTER, (float) cfg.landingCueVolume, 1.0f,
                RandomSource.create(),
                client.player.getX(), client.player.getY(), client.player.getZ()
        ));
        lastLandingCueTimeMs = now;
    }

    /**
     * Casts a ray straight down from the player's position and plays a one-shot warning when the
     * ground hit lies within a height window; skipped entirely in the End.
     */
    private static void checkLandingSoon(Minecraft client, TotKConfig cfg) {
        if (isInEnd(client)) return;

        long now = System.currentTimeMillis();
        if (landingSoonFired && (now - lastLandingSoonTimeMs) >= cfg.landingSoonCooldownMs()) {
            landingSoonFired = false;
        }
        if (landingSoonFired) return;

        assert client.player != null;
        Vec3 playerPos = new Vec3(client.player.getX(), client.player.getY(), client.player.getZ());
        Vec3 end = playerPos.add(0, -RAYCAST_DEPTH, 0);
        assert client.level != null;
        // Collision shapes only with fluids ignored, so the ray passes through water to the block
        // beneath; ground more than 60 blocks below is a miss and gives no warning.
        BlockHitResult hit = client.level.clip(new ClipContext(
                playerPos, end,
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, client.player
        ));

        if (hit.getType() == HitResult.Type.BLOCK) {
            double distanceToGround = playerPos.y - hit.getLocation().y;

            // With defaults the warning fires only while the ground is between 10 and 20 blocks
            // below: 15 plays it, while 25 or 8 does not.
            if (distanceToGround <= cfg.landingSoonWarningBlocks && distanceToGround >= cfg.landingSoonMinHeightBlocks) {
                client.getSoundManager().play(new SimpleSoundInstance(
                        (isInNether(client) && cfg.netherSoundsEnabled) ? TotKSounds.LANDING_SOON_NETHER : TotKSounds.LANDING_SOON,
                        SoundSource.MASTER, (float) cfg.landingSoonVolume, 1.0f,
                        RandomSource.create(),
                        client.player.getX(), client.player.getY(), client.player.getZ()
                ));

                landingSoonFired = true;
                lastLandingSoonTimeMs = now;
            }
        }
    }

    /**
     * Timestamps are not reset, so cue, warning and toast cooldowns carry over; a pending toast is
     * cancelled.
     */
    private static void cleanup(Minecraft client) {
        if (fallingMusic != null) {
            client.getSoundManager().stop(fallingMusic);
            fallingMusic = null;
        }
        wasGliding = false;
        glidingTickCount = 0;
        fadingIn = false;
        fadingOut = false;
        landingCueEligible = false;
        landingSoonFired = false;
        glideStartRecorded = false;
        toastDelayCounter = -1;
    }
}
