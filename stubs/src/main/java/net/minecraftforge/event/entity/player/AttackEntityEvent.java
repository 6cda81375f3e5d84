// Stand-in for Forge 1.12.2's AttackEntityEvent (see README).
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

@Cancelable
public class AttackEntityEvent extends PlayerEvent {
    public AttackEntityEvent(EntityPlayer player, Entity target) {
        // Target is ignored, while Forge's has getTarget.
        super(player);
    }
}
