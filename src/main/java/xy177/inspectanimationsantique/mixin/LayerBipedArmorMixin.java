package xy177.inspectanimationsantique.mixin;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.layers.LayerBipedArmor;
import net.minecraft.inventory.EntityEquipmentSlot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xy177.inspectanimationsantique.client.compat.FirstPersonBodyCompatibility;

@Mixin(LayerBipedArmor.class)
public abstract class LayerBipedArmorMixin
{
    /**
     * The armour's arms would show where a suppressed first-person body hid its own arms. The game sets the slot's
     * parts visible again on each call, so nothing needs restoring.
     */
    @Inject(
        method = "setModelSlotVisible(Lnet/minecraft/client/model/ModelBiped;Lnet/minecraft/inventory/EntityEquipmentSlot;)V",
        at = @At("RETURN")
    )
    private void inspectAnimationsAntique$hideSuppressedArmorArms(
        ModelBiped model,
        EntityEquipmentSlot slot,
        CallbackInfo callbackInfo
    )
    {
        if (FirstPersonBodyCompatibility.shouldSuppressArmorArms())
        {
            model.field_178723_h.field_78806_j = false;
            model.field_178724_i.field_78806_j = false;
        }
    }
}
