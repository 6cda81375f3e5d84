// Stand-in for Mo' Bends' held-item layer (see README): the vanilla layer, with the item turned by the entity's
// item rotation about a point half a block down the arm.
package goblinbob.mobends.standard.client.renderer.entity.layers;

import javax.vecmath.Matrix4f;

import goblinbob.mobends.core.data.EntityDatabase;
import goblinbob.mobends.standard.data.BipedEntityData;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.layers.LayerHeldItem;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumHandSide;

public class LayerCustomHeldItem extends LayerHeldItem {
    public LayerCustomHeldItem(RenderLivingBase<?> renderer) {
        super(renderer);
    }

    @Override
    protected void translateToHand(EntityLivingBase entity, EnumHandSide side) {
        super.translateToHand(entity, side);
        BipedEntityData data = EntityDatabase.instance.get(entity);
        Matrix4f rotation = new Matrix4f();
        rotation.set((side == EnumHandSide.RIGHT ? data.renderRightItemRotation : data.renderLeftItemRotation).getSmooth());
        GlStateManager.func_179109_b(0.0F, 0.5F, 0.0F);
        GlStateManager.multiply(rotation);
        GlStateManager.func_179109_b(0.0F, -0.5F, 0.0F);
    }
}
