// Stand-in for Minecraft 1.12.2's ModelBiped (see README): head and arms, which is all the mod touches.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumHandSide;

public class ModelBiped extends ModelBase {
    public ModelRenderer field_78116_c = new ModelRenderer(this, "head");
    public ModelRenderer field_178723_h = new ModelRenderer(this, "rightArm");
    public ModelRenderer field_178724_i = new ModelRenderer(this, "leftArm");

    public ModelBiped() {
        field_178723_h.setRotationPoint(-5.0F, 2.0F, 0.0F);
        field_178724_i.setRotationPoint(5.0F, 2.0F, 0.0F);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                             float headPitch, float scale) {
        field_78116_c.func_78785_a(scale);
        field_178723_h.func_78785_a(scale);
        field_178724_i.func_78785_a(scale);
    }

    /** The head follows the look; the arms swing with the walk. */
    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
                             float scaleFactor, Entity entity) {
        field_78116_c.field_78796_g = netHeadYaw * 0.017453292F;
        field_78116_c.field_78795_f = headPitch * 0.017453292F;
        // The real model also adds an idle sway from ageInTicks to the arms' Z angles, plus attack
        // and pose turns; here standing arms rest at zero.
        field_178723_h.field_78795_f = (float) Math.cos(limbSwing * 0.6662F + Math.PI) * limbSwingAmount;
        field_178724_i.field_78795_f = (float) Math.cos(limbSwing * 0.6662F) * limbSwingAmount;
        field_178723_h.field_78796_g = 0.0F;
        field_178724_i.field_78796_g = 0.0F;
        field_178723_h.field_78808_h = 0.0F;
        field_178724_i.field_78808_h = 0.0F;
    }

    public void postRenderArm(float scale, EnumHandSide side) {
        (side == EnumHandSide.LEFT ? field_178724_i : field_178723_h).postRender(scale);
    }
}
