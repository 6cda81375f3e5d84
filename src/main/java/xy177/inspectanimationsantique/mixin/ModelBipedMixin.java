/*
 * After ModelBiped.setRotationAngles returns, hands the model, a client player whose animation
 * state is not NONE, that state and two first-person body flags to
 * MoBendsCompatibility.applyArmPose. Any other entity, and any player with no animation playing,
 * leaves the pose as the model set it.
 */
package xy177.inspectanimationsantique.mixin;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xy177.inspectanimationsantique.animation.AnimationState;
import xy177.inspectanimationsantique.animation.IAnimationState;
import xy177.inspectanimationsantique.animation.InspectAnimation;
import xy177.inspectanimationsantique.client.compat.FirstPersonBodyCompatibility;
import xy177.inspectanimationsantique.client.compat.MoBendsCompatibility;

/**
 * Mixin merges this class into ModelBiped and never builds it, so at runtime `this` is the model,
 * which is why the call casts it through Object.
 */
@Mixin(ModelBiped.class)
public abstract class ModelBipedMixin
{
    /**
     * Runs after the model's own angles and before it is drawn, so the arm pose is the one that shows. Models
     * without Mo' Bends parts are left alone by applyArmPose.
     */
    @Inject(method = "setRotationAngles", at = @At("RETURN"))
    private void inspectAnimationsAntique$poseMoBendsArms(
        float limbSwing,
        float limbSwingAmount,
        float ageInTicks,
        float netHeadYaw,
        float headPitch,
        float scaleFactor,
        Entity entity,
        CallbackInfo callbackInfo
    )
    {
        // The player is cast to IAnimationState below, so any other entity drawn with this model
        // returns here.
        if (!(entity instanceof AbstractClientPlayer))
        {
            return;
        }

        AbstractClientPlayer player = (AbstractClientPlayer) entity;
        AnimationState state = ((IAnimationState) player).inspectAnimationsAntique$getAnimationState();
        // NONE means nothing is playing, so the first-person body checks are skipped too.
        if (state.getAnimation() != InspectAnimation.NONE)
        {
            // The two flags say whether either first-person body renderer is drawing this player.
            MoBendsCompatibility.applyArmPose(
                (ModelBiped) (Object) this,
                player,
                state,
                FirstPersonBodyCompatibility.isBodyFirstPersonRendering(player),
                FirstPersonBodyCompatibility.isRfp2BodyRendering(player)
            );
        }
    }
}
