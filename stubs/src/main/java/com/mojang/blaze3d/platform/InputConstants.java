package com.mojang.blaze3d.platform;

/**
 * Stand-in for Minecraft's InputConstants: kinds of input, and the key code of no key.
 */
public final class InputConstants {

    public static final Key UNKNOWN = new Key(-1);

    private InputConstants() {
    }

    public enum Type {
        /**
         * Only KEYSYM here; Minecraft also has SCANCODE and MOUSE.
         */
        KEYSYM
    }

    public record Key(int value) {

        public int getValue() {
            return value;
        }
    }
}
