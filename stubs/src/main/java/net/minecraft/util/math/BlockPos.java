// Stand-in for Minecraft 1.12.2's BlockPos (see README).
package net.minecraft.util.math;

public class BlockPos {
    public BlockPos(double x, double y, double z) {
    }
}
