// Stand-in for Minecraft 1.12.2's PlayerControllerMP (see README): the stand-in host has no game modes.
package net.minecraft.client.multiplayer;

public class PlayerControllerMP {
    public boolean func_78747_a() {
        return false;
    }
}
