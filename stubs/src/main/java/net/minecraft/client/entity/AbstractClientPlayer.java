// Stand-in for Minecraft 1.12.2's AbstractClientPlayer (see README).
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public abstract class AbstractClientPlayer extends EntityPlayer {
    protected AbstractClientPlayer(World world, int entityId) {
        super(world, entityId);
    }
}
