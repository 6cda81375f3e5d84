// Stand-in for Minecraft 1.12.2's EnumHandSide (see README).
package net.minecraft.util;

public enum EnumHandSide {
    LEFT,
    RIGHT;

    public EnumHandSide opposite() {
        return this == LEFT ? RIGHT : LEFT;
    }
}
