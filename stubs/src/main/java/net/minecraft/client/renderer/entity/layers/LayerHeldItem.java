// Stand-in for Minecraft 1.12.2's LayerHeldItem (see README): each hand's item, drawn at that hand.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHandSide;

public class LayerHeldItem implements LayerRenderer<EntityLivingBase> {
    protected final RenderLivingBase<?> renderer;

    public LayerHeldItem(RenderLivingBase<?> renderer) {
        this.renderer = renderer;
    }

    @Override
    public void func_177141_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTicks,
                              float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // There is no half-size scaling for child entities here, unlike the game's layer.
        boolean rightHanded = entity.func_184591_cq() == EnumHandSide.RIGHT;
        ItemStack rightStack = rightHanded ? entity.func_184614_ca() : entity.func_184592_cb();
        ItemStack leftStack = rightHanded ? entity.func_184592_cb() : entity.func_184614_ca();
        renderHeldItem(entity, rightStack, TransformType.THIRD_PERSON_RIGHT_HAND, EnumHandSide.RIGHT);
        renderHeldItem(entity, leftStack, TransformType.THIRD_PERSON_LEFT_HAND, EnumHandSide.LEFT);
    }

    private void renderHeldItem(EntityLivingBase entity, ItemStack stack, TransformType transform, EnumHandSide side) {
        if (stack.func_190926_b()) {
            return;
        }
        boolean left = side == EnumHandSide.LEFT;
        // The game also lowers the item by 0.2 while the entity sneaks, but this stub has no sneak
        // offset.
        GlStateManager.func_179094_E();
        translateToHand(entity, side);
        GlStateManager.func_179114_b(-90.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.func_179114_b(180.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179109_b((left ? -1 : 1) / 16.0F, 0.125F, -0.625F);
        Minecraft.func_71410_x().func_175597_ag().func_187462_a(entity, stack, transform, left);
        GlStateManager.func_179121_F();
    }

    protected void translateToHand(EntityLivingBase entity, EnumHandSide side) {
        ((ModelBiped) renderer.func_177087_b()).postRenderArm(0.0625F, side);
    }

    @Override
    public boolean func_177142_b() {
        return false;
    }
}
