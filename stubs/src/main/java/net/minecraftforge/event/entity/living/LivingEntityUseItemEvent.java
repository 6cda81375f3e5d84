// Stand-in for Forge 1.12.2's LivingEntityUseItemEvent (see README).
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

public class LivingEntityUseItemEvent extends LivingEvent {
    private LivingEntityUseItemEvent(EntityLivingBase entity) {
        super(entity);
    }

    @Cancelable
    public static class Start extends LivingEntityUseItemEvent {
        public Start(EntityLivingBase entity, ItemStack item, int duration) {
            // Item and duration are dropped, while Forge's event exposes both.
            super(entity);
        }
    }
}
