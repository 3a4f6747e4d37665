package net.minecraft.client;

/**
 * Stand-in for Minecraft's DeltaTracker, the frame timing handed to HUD elements; the stand-in
 * client draws one frame a tick, so it carries nothing.
 */
public final class DeltaTracker {
}
