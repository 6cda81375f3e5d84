// Stand-in for Minecraft 1.12.2's EntityTracker (see README): every other player in the world tracks an entity.
package net.minecraft.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.WorldServer;

public class EntityTracker {
    private final WorldServer world;

    public EntityTracker(WorldServer world) {
        this.world = world;
    }

    public Set<? extends EntityPlayer> getTrackingPlayers(Entity entity) {
        Set<EntityPlayer> players = new HashSet<>(world.field_73010_i);
        players.remove(entity);
        return players;
    }
}
