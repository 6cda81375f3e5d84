// Stand-in for Minecraft 1.12.2's EntityOtherPlayerMP, another player as a client sees it (see README).
package net.minecraft.client.entity;

import net.minecraft.world.World;

public class EntityOtherPlayerMP extends AbstractClientPlayer {
    public EntityOtherPlayerMP(World world, int entityId) {
        super(world, entityId);
    }
}
