// Stand-in for Minecraft 1.12.2's EntityPlayerMP, a player on the server (see README).
package net.minecraft.entity.player;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    public NetHandlerPlayServer field_71135_a;

    public EntityPlayerMP(WorldServer world, int entityId) {
        super(world, entityId);
    }
}
