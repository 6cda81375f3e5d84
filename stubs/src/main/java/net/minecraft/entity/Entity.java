// Stand-in for Minecraft 1.12.2's Entity (see README).
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class Entity {
    private final int entityId;
    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public float field_70177_z;
    public float field_70125_A;
    public float field_70126_B;
    public float field_70127_C;

    protected Entity(World world, int entityId) {
        this.field_70170_p = world;
        this.entityId = entityId;
    }

    public int func_145782_y() {
        return entityId;
    }

    /**
     * Sneaking and invisibility are always false here, while the game reads entity flags.
     */
    public boolean func_70093_af() {
        return false;
    }

    public boolean func_82150_aj() {
        return false;
    }

    public float func_70047_e() {
        return 1.62F;
    }
}
