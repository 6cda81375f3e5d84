// Stand-in for Minecraft 1.12.2's ModelPlayer (see README): the biped with sleeves over the arms.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;

public class ModelPlayer extends ModelBiped {
    public ModelRenderer field_178734_a = new ModelRenderer(this, "leftArmwear");
    public ModelRenderer field_178732_b = new ModelRenderer(this, "rightArmwear");

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                             float headPitch, float scale) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        // The real model also draws leg wear and the jacket and scales children; here only the
        // sleeves are drawn.
        field_178734_a.func_78785_a(scale);
        field_178732_b.func_78785_a(scale);
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
                             float scaleFactor, Entity entity) {
        super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
        func_178685_a(field_178724_i, field_178734_a);
        func_178685_a(field_178723_h, field_178732_b);
    }
}
