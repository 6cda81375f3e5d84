// Stand-in for Minecraft 1.12.2's World (see README): a world that holds only players, in full light.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;

public abstract class World {
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    public Entity func_73045_a(int id) {
        for (EntityPlayer player : field_73010_i) {
            if (player.func_145782_y() == id) {
                return player;
            }
        }
        return null;
    }

    /** Sky light 15 and block light 15, packed as the game packs them. */
    public int func_175626_b(BlockPos pos, int lightValue) {
        return 15 << 20 | 15 << 4;
    }
}
