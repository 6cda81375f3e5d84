// Stand-in for Minecraft 1.12.2's WorldClient (see README).
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {
}
