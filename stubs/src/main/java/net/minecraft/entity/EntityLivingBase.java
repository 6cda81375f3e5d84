// Stand-in for Minecraft 1.12.2's EntityLivingBase (see README): held items and armour by equipment slot.
package net.minecraft.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHandSide;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    private final Map<EntityEquipmentSlot, ItemStack> equipment = new EnumMap<>(EntityEquipmentSlot.class);
    public float field_70760_ar;
    public float field_70761_aq;

    protected EntityLivingBase(World world, int entityId) {
        super(world, entityId);
    }

    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.field_190927_a);
    }

    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack func_184614_ca() {
        return func_184582_a(EntityEquipmentSlot.MAINHAND);
    }

    public ItemStack func_184592_cb() {
        return func_184582_a(EntityEquipmentSlot.OFFHAND);
    }

    public abstract EnumHandSide func_184591_cq();

    /**
     * Players inherit this, so a player here never counts as sleeping, unlike the game, whose
     * EntityPlayer reports whether it sleeps.
     */
    public boolean func_70608_bn() {
        return false;
    }
}
