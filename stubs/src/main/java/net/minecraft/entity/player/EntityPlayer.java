// Stand-in for Minecraft 1.12.2's EntityPlayer (see README): the main hand is the inventory's selected slot.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHandSide;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {
    public final InventoryPlayer field_71071_by = new InventoryPlayer();
    private EnumHandSide primaryHand = EnumHandSide.RIGHT;

    protected EntityPlayer(World world, int entityId) {
        super(world, entityId);
    }

    @Override
    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        // The selected slot is read with no hotbar check, unlike the game, which gives an empty
        // stack outside slots 0 to 8.
        return slot == EntityEquipmentSlot.MAINHAND
                ? field_71071_by.field_70462_a.get(field_71071_by.field_70461_c) : super.func_184582_a(slot);
    }

    @Override
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        if (slot == EntityEquipmentSlot.MAINHAND) {
            field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
        } else {
            super.func_184201_a(slot, stack);
        }
    }

    @Override
    public EnumHandSide func_184591_cq() {
        return primaryHand;
    }

    public void setPrimaryHand(EnumHandSide side) {
        primaryHand = side;
    }
}
