// Stand-in for Forge 1.12.2's PlayerInteractEvent (see README).
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

public class PlayerInteractEvent extends PlayerEvent {
    private PlayerInteractEvent(EntityPlayer player) {
        super(player);
    }

    @Cancelable
    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(EntityPlayer player, EnumHand hand) {
            // Hand is ignored, while Forge's event returns it from getHand.
            super(player);
        }
    }
}
