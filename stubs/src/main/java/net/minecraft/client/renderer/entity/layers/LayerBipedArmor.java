// Stand-in for Minecraft 1.12.2's LayerBipedArmor (see README): one armour model, shown per worn slot.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;

public class LayerBipedArmor implements LayerRenderer<EntityLivingBase> {
    public final ModelBiped modelArmor = new ModelBiped();

    public LayerBipedArmor(RenderLivingBase<?> renderer) {
    }

    @Override
    public void func_177141_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTicks,
                              float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Only chest and head are drawn, while the game also draws legs and feet, using a second
        // model for leggings.
        for (EntityEquipmentSlot slot : new EntityEquipmentSlot[] {EntityEquipmentSlot.CHEST, EntityEquipmentSlot.HEAD}) {
            if (!entity.func_184582_a(slot).func_190926_b()) {
                func_188359_a(modelArmor, slot);
                modelArmor.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
            }
        }
    }

    protected void func_188359_a(ModelBiped model, EntityEquipmentSlot slot) {
        model.field_78116_c.field_78806_j = slot == EntityEquipmentSlot.HEAD;
        model.field_178723_h.field_78806_j = slot == EntityEquipmentSlot.CHEST;
        model.field_178724_i.field_78806_j = slot == EntityEquipmentSlot.CHEST;
    }

    @Override
    public boolean func_177142_b() {
        return false;
    }
}
