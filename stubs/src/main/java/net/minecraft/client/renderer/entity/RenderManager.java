// Stand-in for Minecraft 1.12.2's RenderManager (see README): one player renderer for every player.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.entity.Entity;

public class RenderManager {
    private final RenderPlayer playerRenderer = new RenderPlayer(this);

    @SuppressWarnings("unchecked")
    public <T extends Entity> Render<T> func_78713_a(Entity entity) {
        return entity instanceof AbstractClientPlayer ? (Render<T>) playerRenderer : null;
    }

    /** Draws the entity where it stands, seen from the client's own player. */
    public void renderEntityStatic(Entity entity, float partialTicks) {
        Render<Entity> render = func_78713_a(entity);
        Entity viewer = Minecraft.func_71410_x().field_71439_g;
        if (render != null) {
            render.func_76986_a(entity, entity.field_70165_t - viewer.field_70165_t, entity.field_70163_u - viewer.field_70163_u,
                    entity.field_70161_v - viewer.field_70161_v, entity.field_70177_z, partialTicks);
        }
    }
}
