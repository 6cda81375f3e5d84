// Stand-in for firstpersonmod's map layer (see README): the map in your main hand, drawn with your body.
package org.thekryzzz.firstperson.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemMap;

public class LayerFirstPersonMap implements LayerRenderer<EntityLivingBase> {
    @Override
    public void func_177141_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTicks,
                              float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        Minecraft minecraft = Minecraft.func_71410_x();
        if (entity == minecraft.field_71439_g && entity.func_184614_ca().func_77973_b() instanceof ItemMap) {
            minecraft.func_175597_ag().draw(entity, entity.func_184614_ca(), null);
        }
    }

    @Override
    public boolean func_177142_b() {
        return false;
    }
}
