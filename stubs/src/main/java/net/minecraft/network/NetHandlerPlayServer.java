// Stand-in for Minecraft 1.12.2's NetHandlerPlayServer (see README): it leads straight to the player's client.
package net.minecraft.network;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;

public class NetHandlerPlayServer {
    public final EntityPlayerMP field_147369_b;
    public final Minecraft client;

    public NetHandlerPlayServer(EntityPlayerMP player, Minecraft client) {
        this.field_147369_b = player;
        this.client = client;
        player.field_71135_a = this;
    }
}
