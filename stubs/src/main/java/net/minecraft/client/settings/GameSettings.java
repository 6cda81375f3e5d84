// Stand-in for Minecraft 1.12.2's GameSettings (see README).
package net.minecraft.client.settings;

public class GameSettings {
    public KeyBinding[] field_74324_K = new KeyBinding[0];
    public int field_74320_O;
    public boolean field_74319_N;
}
