// Stand-in for Minecraft 1.12.2's WorldServer (see README).
package net.minecraft.world;

import net.minecraft.entity.EntityTracker;

public class WorldServer extends World {
    private final EntityTracker tracker = new EntityTracker(this);

    public EntityTracker func_73039_n() {
        return tracker;
    }
}
