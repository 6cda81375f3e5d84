// Stand-in for Weapon Master's item layer (see README): the hotbar weapons not in hand, drawn on the player's back.
package com.minecraftserverzone.weaponmaster.itemlayers;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class HumanoidItemLayer implements LayerRenderer<EntityPlayer> {
    @Override
    public void func_177141_a(EntityPlayer player, float limbSwing, float limbSwingAmount, float partialTicks,
                              float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        renderPlayerWithItems(player);
    }

    public void renderPlayerWithItems(EntityPlayer player) {
        for (int slot = 0; slot < 9; slot++) {
            ItemStack stack = player.field_71071_by.field_70462_a.get(slot);
            if (slot != player.field_71071_by.field_70461_c && !stack.func_190926_b()) {
                GlStateManager.func_179094_E();
                GlStateManager.func_179109_b(0.0F, 0.3F, 0.15F + slot * 0.02F);
                GlStateManager.func_179114_b(slot * 20.0F, 0.0F, 0.0F, 1.0F);
                Minecraft.func_71410_x().func_175597_ag().func_187462_a(player, stack, TransformType.FIXED, false);
                GlStateManager.func_179121_F();
            }
        }
    }

    @Override
    public boolean func_177142_b() {
        return false;
    }
}
