package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Minecraft's Player: a position, and whether it lives and fall-flies.
 */
public class Player {

    private double x;
    private double y;
    private double z;
    public boolean fallFlying;
    public boolean alive = true;

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public boolean isFallFlying() {
        return fallFlying;
    }

    public boolean isAlive() {
        return alive;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    /**
     * Shows the text in chat, which here is the standard output.
     */
    public void sendSystemMessage(Component message) {
        System.out.println("[chat] " + message.getString());
    }
}
