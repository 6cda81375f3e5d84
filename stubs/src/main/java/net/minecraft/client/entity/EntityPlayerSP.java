// Stand-in for Minecraft 1.12.2's EntityPlayerSP, the client's own player (see README).
package net.minecraft.client.entity;

import net.minecraft.world.World;

public class EntityPlayerSP extends AbstractClientPlayer {
    public EntityPlayerSP(World world, int entityId) {
        super(world, entityId);
    }
}
