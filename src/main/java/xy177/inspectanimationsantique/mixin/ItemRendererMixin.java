/*
 * Wraps the vanilla first-person map and held-item rendering with inspect-animation transforms.
 * Each HEAD injection decides whether to push a GL matrix, and possibly disable clip plane 0, and
 * records that choice on a Boolean stack. The matching RETURN injection pops the record and undoes
 * exactly what was done. Decisions read the player's AnimationState through IAnimationState and
 * defer to compatibility helpers for first-person body rendering, held-item layer correction and
 * weapon inspection. A render cancelled at HEAD pushes nothing, because a cancelled call never
 * reaches its RETURN injection.
 */
package xy177.inspectanimationsantique.mixin;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHandSide;

import org.lwjgl.opengl.GL11;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xy177.inspectanimationsantique.animation.AnimationState;
import xy177.inspectanimationsantique.animation.IAnimationState;
import xy177.inspectanimationsantique.animation.InspectAnimation;
import xy177.inspectanimationsantique.client.AnimationTransforms;
import xy177.inspectanimationsantique.client.ThirdPersonItemRenderScope;
import xy177.inspectanimationsantique.client.compat.FirstPersonBodyCompatibility;
import xy177.inspectanimationsantique.client.compat.MoBendsCompatibility;
import xy177.inspectanimationsantique.client.compat.WeaponMasterInspectionCompatibility;

@Mixin(ItemRenderer.class)
public abstract class ItemRendererMixin
{
    /**
     * Records, per renderItemSide call, whether HEAD pushed a matrix. It is a stack so nested
     * calls pop in reverse order. Every non-cancelled HEAD path pushes one entry here and one on
     * the clip-plane stack, which keeps their lengths equal.
     */
    @Unique private final Deque<Boolean> inspectAnimationsAntique$thirdPersonTransforms = new ArrayDeque<Boolean>();
    /**
     * True only when GL_CLIP_PLANE0 was switched off at HEAD and must be re-enabled at RETURN. A
     * plane that was already off is recorded as false, so RETURN never turns on a plane the caller
     * had disabled.
     */
    @Unique private final Deque<Boolean> inspectAnimationsAntique$disabledClipPlanes = new ArrayDeque<Boolean>();
    /**
     * Gets one entry per map render call, pushed on every path of the map begin helper and popped
     * by the end helper.
     */
    @Unique private final Deque<Boolean> inspectAnimationsAntique$firstPersonMapTransforms = new ArrayDeque<Boolean>();
    /**
     * Pushed only on the first-person branch of renderItemSide, and popped only when RETURN sees a
     * first-person transform type.
     */
    @Unique private final Deque<Boolean> inspectAnimationsAntique$firstPersonItemTransforms = new ArrayDeque<Boolean>();

    @Inject(
        method = "renderMapFirstPersonSide(FLnet/minecraft/util/EnumHandSide;FLnet/minecraft/item/ItemStack;)V",
        at = @At("HEAD")
    )
    private void inspectAnimationsAntique$beginFirstPersonMapSide(
        float equipProgress,
        EnumHandSide side,
        float swingProgress,
        ItemStack stack,
        CallbackInfo callbackInfo
    )
    {
        // The side comes from the arguments here, unlike the overload below, which has to look it
        // up on the player.
        this.inspectAnimationsAntique$beginFirstPersonMap(side);
    }

    @Inject(
        method = "renderMapFirstPersonSide(FLnet/minecraft/util/EnumHandSide;FLnet/minecraft/item/ItemStack;)V",
        at = @At("RETURN")
    )
    private void inspectAnimationsAntique$endFirstPersonMapSide(
        float equipProgress,
        EnumHandSide side,
        float swingProgress,
        ItemStack stack,
        CallbackInfo callbackInfo
    )
    {
        this.inspectAnimationsAntique$endFirstPersonMap();
    }

    @Inject(
        method = "renderMapFirstPerson(FFF)V",
        at = @At("HEAD")
    )
    private void inspectAnimationsAntique$beginFirstPersonMap(
        float pitch,
        float equipProgress,
        float swingProgress,
        CallbackInfo callbackInfo
    )
    {
        AbstractClientPlayer player = Minecraft.func_71410_x().field_71439_g;
        // With no player the side falls back to RIGHT; the helper still records false in that
        // case, because it also requires a non-null player.
        this.inspectAnimationsAntique$beginFirstPersonMap(player == null ? EnumHandSide.RIGHT : player.func_184591_cq());
    }

    @Inject(
        method = "renderMapFirstPerson(FFF)V",
        at = @At("RETURN")
    )
    private void inspectAnimationsAntique$endFirstPersonMap(
        float pitch,
        float equipProgress,
        float swingProgress,
        CallbackInfo callbackInfo
    )
    {
        this.inspectAnimationsAntique$endFirstPersonMap();
    }

    @Unique
    private void inspectAnimationsAntique$beginFirstPersonMap(EnumHandSide renderedSide)
    {
        // Map transforms apply only when a first-person body helper takes over hand rendering or
        // uses the vanilla hand fallback. Otherwise false is recorded, so the end call still has
        // an entry to pop.
        if (!FirstPersonBodyCompatibility.isRenderingTakeoverHands()
            && !FirstPersonBodyCompatibility.usesVanillaHandFallback())
        {
            this.inspectAnimationsAntique$firstPersonMapTransforms.push(false);
            return;
        }

        AbstractClientPlayer player = Minecraft.func_71410_x().field_71439_g;
        // Only the side equal to func_184591_cq is animated; the other map side renders untouched.
        if (player == null || renderedSide != player.func_184591_cq())
        {
            this.inspectAnimationsAntique$firstPersonMapTransforms.push(false);
            return;
        }

        AnimationState state = ((IAnimationState) player).inspectAnimationsAntique$getAnimationState();
        if (state.getAnimation() == InspectAnimation.NONE)
        {
            this.inspectAnimationsAntique$firstPersonMapTransforms.push(false);
            return;
        }

        // The matrix is pushed before the animation transform, so the matching pop in the end
        // helper discards that transform.
        GlStateManager.func_179094_E();
        AnimationTransforms.applyFirstPerson(state, renderedSide == EnumHandSide.RIGHT);
        this.inspectAnimationsAntique$firstPersonMapTransforms.push(true);
    }

    @Unique
    private void inspectAnimationsAntique$endFirstPersonMap()
    {
        // The emptiness check stops an unmatched end call from throwing NoSuchElementException on
        // pop.
        if (!this.inspectAnimationsAntique$firstPersonMapTransforms.isEmpty()
            && this.inspectAnimationsAntique$firstPersonMapTransforms.pop())
        {
            GlStateManager.func_179121_F();
        }
    }

    @Inject(
        method = "renderItemSide(Lnet/minecraft/entity/EntityLivingBase;Lnet/minecraft/item/ItemStack;Lnet/minecraft/client/renderer/block/model/ItemCameraTransforms$TransformType;Z)V",
        at = @At("HEAD"),
        cancellable = true
    )
    private void inspectAnimationsAntique$beginThirdPersonItem(
        EntityLivingBase entity,
        ItemStack stack,
        ItemCameraTransforms.TransformType transform,
        boolean leftHanded,
        CallbackInfo callbackInfo
    )
    {
        // First-person transform types take a separate path, which also pushes false onto both
        // third-person stacks so the RETURN pops stay aligned.
        if (inspectAnimationsAntique$isFirstPersonTransform(transform))
        {
            this.inspectAnimationsAntique$beginFirstPersonItem(entity, leftHanded, callbackInfo);
            return;
        }

        // A replacement render from the weapon inspection helper is drawn unmodified; false
        // entries still keep the stacks balanced.
        if (WeaponMasterInspectionCompatibility.isReplacementRender())
        {
            this.inspectAnimationsAntique$thirdPersonTransforms.push(false);
            this.inspectAnimationsAntique$disabledClipPlanes.push(false);
            return;
        }

        // Cancelled renders push nothing, because returning at HEAD skips the RETURN injection and
        // there is nothing to pop.
        if (WeaponMasterInspectionCompatibility.captureDisplayedItem(entity, stack)
            || WeaponMasterInspectionCompatibility.shouldSuppressHeldItem(entity, stack, transform))
        {
            callbackInfo.cancel();
            return;
        }

        // Only the third-person hand transform types on player entities are animated. Other types,
        // such as GUI or ground, still push false entries.
        if ((transform != ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND
            && transform != ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND)
            || !(entity instanceof AbstractClientPlayer))
        {
            this.inspectAnimationsAntique$thirdPersonTransforms.push(false);
            this.inspectAnimationsAntique$disabledClipPlanes.push(false);
            return;
        }

        AbstractClientPlayer player = (AbstractClientPlayer) entity;
        AnimationState state = ((IAnimationState) player).inspectAnimationsAntique$getAnimationState();
        if (state.getAnimation() == InspectAnimation.NONE)
        {
            this.inspectAnimationsAntique$thirdPersonTransforms.push(false);
            this.inspectAnimationsAntique$disabledClipPlanes.push(false);
            return;
        }

        if (!ThirdPersonItemRenderScope.isHeldItemLayerRender(entity, stack))
        {
            // Restrict animation overrides to held-item layer renders.
            this.inspectAnimationsAntique$thirdPersonTransforms.push(false);
            this.inspectAnimationsAntique$disabledClipPlanes.push(false);
            return;
        }

        EnumHandSide renderedSide = leftHanded ? EnumHandSide.LEFT : EnumHandSide.RIGHT;
        // For the side other than func_184591_cq, a two-handed animation hides the item by
        // cancelling, while a one-handed animation draws it untouched.
        if (renderedSide != player.func_184591_cq())
        {
            if (state.getAnimation().isTwoHanded())
            {
                callbackInfo.cancel();
            }
            else
            {
                this.inspectAnimationsAntique$thirdPersonTransforms.push(false);
                this.inspectAnimationsAntique$disabledClipPlanes.push(false);
            }
            return;
        }

        boolean bodyFirstPerson = FirstPersonBodyCompatibility.isBodyFirstPersonRendering(entity);
        boolean rfp2Body = FirstPersonBodyCompatibility.isRfp2BodyRendering(entity);
        // Clip plane 0 is turned off only when all three conditions hold. For example, in a
        // body-first-person render that uses a head clipping plane whose plane is already
        // disabled, disableClipPlane is false, so RETURN will not re-enable it.
        boolean disableClipPlane = bodyFirstPerson
            && FirstPersonBodyCompatibility.usesHeadClippingPlane()
            && GL11.glIsEnabled(GL11.GL_CLIP_PLANE0);

        // The matrix is pushed first so that the layer correction and the animation transforms
        // below are all undone by the single pop at RETURN.
        GlStateManager.func_179094_E();
        if (disableClipPlane)
        {
            GL11.glDisable(GL11.GL_CLIP_PLANE0);
        }
        this.inspectAnimationsAntique$thirdPersonTransforms.push(true);
        this.inspectAnimationsAntique$disabledClipPlanes.push(disableClipPlane);
        // The correction is applied inside the pushed matrix and before the animation transforms,
        // so it composes under them and is discarded together with them.
        MoBendsCompatibility.applyHeldItemLayerCorrection(entity, renderedSide);

        if (bodyFirstPerson)
        {
            // Body first-person renders use their own transform, and rfp2Body is passed through to
            // it.
            AnimationTransforms.applyBodyFirstPerson(
                state,
                renderedSide == EnumHandSide.RIGHT,
                stack,
                entity,
                rfp2Body
            );
        }
        else
        {
            // For FLOURISH, the anchor correction goes before the third-person transform and the
            // camera correction after it. GL matrix operations compose in order, so swapping them
            // changes the result.
            if (state.getAnimation() == InspectAnimation.FLOURISH)
            {
                AnimationTransforms.applyFlourishHandAnchorCorrection(
                    state,
                    renderedSide == EnumHandSide.RIGHT,
                    entity
                );
            }

            AnimationTransforms.applyThirdPerson(
                state,
                renderedSide == EnumHandSide.RIGHT,
                stack,
                entity
            );

            if (state.getAnimation() == InspectAnimation.FLOURISH)
            {
                AnimationTransforms.applyFlourishItemCameraCorrection(
                    state,
                    renderedSide == EnumHandSide.RIGHT,
                    stack,
                    entity
                );
            }
        }
    }

    @Inject(
        method = "renderItemSide(Lnet/minecraft/entity/EntityLivingBase;Lnet/minecraft/item/ItemStack;Lnet/minecraft/client/renderer/block/model/ItemCameraTransforms$TransformType;Z)V",
        at = @At("RETURN")
    )
    private void inspectAnimationsAntique$endThirdPersonItem(
        EntityLivingBase entity,
        ItemStack stack,
        ItemCameraTransforms.TransformType transform,
        boolean leftHanded,
        CallbackInfo callbackInfo
    )
    {
        // The first-person matrix is popped before the third-person records. On the first-person
        // path those records are both false, so this pop alone restores the GL state.
        if (inspectAnimationsAntique$isFirstPersonTransform(transform)
            && !this.inspectAnimationsAntique$firstPersonItemTransforms.isEmpty()
            && this.inspectAnimationsAntique$firstPersonItemTransforms.pop())
        {
            GlStateManager.func_179121_F();
        }

        // Both stacks are pushed together at HEAD, so they are either both filled or both empty;
        // the guard avoids popping an empty deque.
        if (this.inspectAnimationsAntique$thirdPersonTransforms.isEmpty()
            || this.inspectAnimationsAntique$disabledClipPlanes.isEmpty())
        {
            return;
        }
        // The clip plane is re-enabled before the matrix pop, reversing the HEAD order of pushing
        // the matrix and then disabling the plane.
        boolean clipPlaneDisabled = this.inspectAnimationsAntique$disabledClipPlanes.pop();
        boolean matrixPushed = this.inspectAnimationsAntique$thirdPersonTransforms.pop();
        if (clipPlaneDisabled)
        {
            GL11.glEnable(GL11.GL_CLIP_PLANE0);
        }
        if (matrixPushed)
        {
            GlStateManager.func_179121_F();
        }
    }

    @Unique
    private void inspectAnimationsAntique$beginFirstPersonItem(
        EntityLivingBase entity,
        boolean leftHanded,
        CallbackInfo callbackInfo
    )
    {
        if (!(entity instanceof AbstractClientPlayer))
        {
            this.inspectAnimationsAntique$firstPersonItemTransforms.push(false);
            this.inspectAnimationsAntique$thirdPersonTransforms.push(false);
            this.inspectAnimationsAntique$disabledClipPlanes.push(false);
            return;
        }

        AbstractClientPlayer player = (AbstractClientPlayer) entity;
        AnimationState state = ((IAnimationState) player).inspectAnimationsAntique$getAnimationState();
        EnumHandSide renderedSide = leftHanded ? EnumHandSide.LEFT : EnumHandSide.RIGHT;
        // First-person off-hand items are hidden during two-handed animations, following the same
        // rule as the third-person path.
        if (state.getAnimation() != InspectAnimation.NONE
            && renderedSide != player.func_184591_cq()
            && state.getAnimation().isTwoHanded())
        {
            callbackInfo.cancel();
            return;
        }

        // Only the func_184591_cq side is transformed while an animation runs; every other case
        // records false.
        boolean transformItem = state.getAnimation() != InspectAnimation.NONE
            && renderedSide == player.func_184591_cq();
        if (transformItem)
        {
            GlStateManager.func_179094_E();
            AnimationTransforms.applyFirstPerson(state, renderedSide == EnumHandSide.RIGHT);
        }
        this.inspectAnimationsAntique$firstPersonItemTransforms.push(transformItem);
        this.inspectAnimationsAntique$thirdPersonTransforms.push(false);
        this.inspectAnimationsAntique$disabledClipPlanes.push(false);
    }

    /**
     * True for both first-person hand transform types; HEAD and RETURN both use it to route to the
     * first-person stack.
     */
    @Unique
    private static boolean inspectAnimationsAntique$isFirstPersonTransform(
        ItemCameraTransforms.TransformType transform
    )
    {
        return transform == ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND
            || transform == ItemCameraTransforms.TransformType.FIRST_PERSON_LEFT_HAND;
    }
}
