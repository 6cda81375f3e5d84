/*
 * Reroutes the items that the Weapon Master item layer would draw around a player while a Weapon
 * Master-only inspection animation runs, and draws them itself in a juggle or ring pattern. In
 * third person, captureDisplayedItem stores stacks per entity id during the layer's render and
 * tells the caller to skip them. renderCapturedItems then draws and removes that entity's list
 * after the player render. In first person, renderFirstPerson runs the layer's
 * renderPlayerWithItems by reflection with writes masked, so that captureDisplayedItem, when
 * reached inside that call, fills FIRST_PERSON_ITEMS; it then draws those stacks. beginFrame
 * resets the lists and this thread's depth counters, while a per-thread replacement depth keeps
 * this class's own item draws from being captured or suppressed.
 */
package xy177.inspectanimationsantique.client.compat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.fml.common.Loader;

import xy177.inspectanimationsantique.InspectAnimationsAntique;
import xy177.inspectanimationsantique.animation.AnimationState;
import xy177.inspectanimationsantique.animation.IAnimationState;
import xy177.inspectanimationsantique.animation.InspectAnimation;
import xy177.inspectanimationsantique.mixin.RenderLivingBaseAccessor;

/**
 * Replaces Weapon Master's item layer rendering with animated items while a Weapon Master-only
 * {@code InspectAnimation} is active.
 */
public final class WeaponMasterInspectionCompatibility {
    /**
     * Mod id passed to Loader.isModLoaded; captureDisplayedItem, shouldRenderFirstPerson and
     * shouldSuppressHeldItem return false when it is not loaded.
     */
    private static final String MOD_ID = "weaponmaster_ydm";
    // Weapon Master's fully qualified item layer class name.
    private static final String ITEM_LAYER = "com.minecraftserverzone.weaponmaster.itemlayers.HumanoidItemLayer";

    /**
     * Third-person captures keyed by entity id. renderCapturedItems removes each list when it
     * handles that player, and beginFrame drops any that were not handled. These are plain static
     * collections shared by all callers, unlike the per-thread depths below.
     */
    private static final Map<Integer, List<ItemStack>> CAPTURED_ITEMS = new HashMap<>();
    /**
     * Stacks gathered by the masked collection pass for the local player; each
     * collectFirstPersonItems call clears and rebuilds the list.
     */
    private static final List<ItemStack> FIRST_PERSON_ITEMS = new ArrayList<>();
    /**
     * Above zero while renderReplacementItem draws, so the capture and suppression checks let
     * those draws through. It is restored to its previous value rather than reset, so nested draws
     * unwind correctly.
     */
    private static final ThreadLocal<Integer> REPLACEMENT_DEPTH = ThreadLocal.withInitial(() -> 0);
    /**
     * Above zero only inside invokeCollectionLayer; it switches captureDisplayedItem from
     * CAPTURED_ITEMS to FIRST_PERSON_ITEMS.
     */
    private static final ThreadLocal<Integer> FIRST_PERSON_COLLECTION_DEPTH = ThreadLocal.withInitial(() -> 0);
    /**
     * Caches one reflected method together with the class it was looked up on; a lookup on a
     * different layer class replaces both fields.
     */
    private static Method renderPlayerWithItemsMethod;
    private static Class<?> renderPlayerWithItemsOwner;
    /**
     * Static and never reset, so the reflection failure warning is logged at most once per run.
     */
    private static boolean collectionFailureLogged;

    private WeaponMasterInspectionCompatibility() {
    }

    public static boolean isLoaded() {
        return Loader.isModLoaded(MOD_ID);
    }

    /**
     * Clears leftover captures so stale lists are not drawn in a later frame, and returns both
     * depths on this thread to zero.
     */
    public static void beginFrame() {
        CAPTURED_ITEMS.clear();
        FIRST_PERSON_ITEMS.clear();
        REPLACEMENT_DEPTH.set(0);
        FIRST_PERSON_COLLECTION_DEPTH.set(0);
    }

    public static boolean isReplacementRender() {
        return REPLACEMENT_DEPTH.get() > 0;
    }

    /**
     * Returns true when the caller should skip its own render of this stack. That happens only for
     * a client player, inside a Weapon Master layer call, outside a replacement draw, with a
     * Weapon Master-only animation. Stacks for which func_190926_b is false are stored as
     * func_77946_l results; the rest are only skipped.
     */
    public static boolean captureDisplayedItem(EntityLivingBase entity, ItemStack stack) {
        if (!isLoaded() || isReplacementRender() || !(entity instanceof AbstractClientPlayer) || !isWeaponMasterLayerRender()) {
            return false;
        }

        AnimationState animationState = ((IAnimationState) entity).inspectAnimationsAntique$getAnimationState();
        if (!animationState.getAnimation().isWeaponMasterOnly()) {
            return false;
        }

        if (!stack.func_190926_b()) {
            if (FIRST_PERSON_COLLECTION_DEPTH.get() > 0) {
                FIRST_PERSON_ITEMS.add(stack.func_77946_l());
            } else {
                CAPTURED_ITEMS.computeIfAbsent(entity.func_145782_y(), id -> new ArrayList<>()).add(stack.func_77946_l());
            }
        }
        // Never render Weapon Master's automatic item composite while a staged inspection is active.
        return true;
    }

    /**
     * True only when the mod is loaded, a local player exists, field_74320_O is zero and that
     * player's animation is Weapon Master-only. renderFirstPerson repeats the animation check
     * itself.
     */
    public static boolean shouldRenderFirstPerson() {
        Minecraft minecraft = Minecraft.func_71410_x();
        if (!isLoaded() || minecraft.field_71439_g == null || minecraft.field_71474_y.field_74320_O != 0) {
            return false;
        }

        AnimationState animationState = ((IAnimationState) minecraft.field_71439_g).inspectAnimationsAntique$getAnimationState();
        return animationState.getAnimation().isWeaponMasterOnly();
    }

    /**
     * Draws the collected stacks for the local player. Items are collected again on every call,
     * and nothing is drawn, with no GL state touched, when the collection finds none.
     */
    public static void renderFirstPerson(float partialTicks) {
        Minecraft minecraft = Minecraft.func_71410_x();
        AbstractClientPlayer player = minecraft.field_71439_g;
        if (player == null) {
            return;
        }

        AnimationState animationState = ((IAnimationState) player).inspectAnimationsAntique$getAnimationState();
        if (!animationState.getAnimation().isWeaponMasterOnly()) {
            return;
        }

        collectFirstPersonItems(player);
        if (FIRST_PERSON_ITEMS.isEmpty()) {
            return;
        }

        // Paired with the func_175072_h call at the end; the early returns above skip both calls.
        minecraft.field_71460_t.func_180436_i();
        // The attribute and matrix pushes pair with the last two pops at the end of this method.
        GlStateManager.func_179123_a();
        GlStateManager.func_179094_E();

        setupFirstPersonLighting(minecraft, player, partialTicks);
        GlStateManager.func_179091_B();
        GlStateManager.func_179147_l();
        GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);

        // Each item gets its own matrix push and pop, so one item's transform never carries into
        // the next. A ring item that is skipped still has its push popped.
        for (int i = 0; i < FIRST_PERSON_ITEMS.size(); i++) {
            GlStateManager.func_179094_E();
            boolean shouldRender = true;

            if (animationState.getAnimation() == InspectAnimation.JUGGLE) {
                applyFirstPersonJuggleTransform(animationState, i, FIRST_PERSON_ITEMS.size(), player.func_184591_cq() == EnumHandSide.RIGHT);
            } else {
                shouldRender = applyFirstPersonDominionTransform(animationState, i, FIRST_PERSON_ITEMS.size());
            }

            if (shouldRender) {
                renderReplacementItem(player, FIRST_PERSON_ITEMS.get(i));
            }
            GlStateManager.func_179121_F();
        }

        RenderHelper.func_74518_a();
        GlStateManager.func_179101_C();
        GlStateManager.func_179121_F();
        GlStateManager.func_179099_b();
        minecraft.field_71460_t.func_175072_h();
    }

    /**
     * Returns true when a third-person hand render of stack should be hidden.
     * renderReplacementItem itself draws with THIRD_PERSON_RIGHT_HAND, so the replacement depth
     * check is what lets those draws through.
     */
    public static boolean shouldSuppressHeldItem(EntityLivingBase entity, ItemStack stack, ItemCameraTransforms.TransformType transformType) {
        if (!isLoaded() || isReplacementRender() || !(entity instanceof AbstractClientPlayer)
                || (transformType != ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND
                && transformType != ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND)) {
            return false;
        }

        AnimationState animationState = ((IAnimationState) entity).inspectAnimationsAntique$getAnimationState();
        if (!animationState.getAnimation().isWeaponMasterOnly()) {
            return false;
        }

        // Only hides a weapon that matches the mainhand or offhand item.
        return matches(stack, entity.func_184614_ca()) || matches(stack, entity.func_184592_cb());
    }

    /**
     * Scans the current thread's whole stack trace for a frame of the Weapon Master item layer
     * class. The result is therefore true anywhere beneath that layer's call, including inside the
     * reflective collection pass.
     */
    public static boolean isWeaponMasterLayerRender() {
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            if (ITEM_LAYER.equals(element.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Draws the stacks captured during this player's render, then forgets them. The list is
     * removed before the first-person and animation checks, so a list rejected by those checks is
     * dropped rather than kept for later.
     */
    public static void renderCapturedItems(RenderPlayerEvent.Post event) {
        if (!(event.getEntityPlayer() instanceof AbstractClientPlayer)) {
            return;
        }

        AbstractClientPlayer player = (AbstractClientPlayer) event.getEntityPlayer();
        List<ItemStack> items = CAPTURED_ITEMS.remove(player.func_145782_y());
        if (items == null || items.isEmpty()) {
            return;
        }

        // The local player in first person is handled by renderFirstPerson.
        if (player == Minecraft.func_71410_x().field_71439_g && Minecraft.func_71410_x().field_71474_y.field_74320_O == 0) {
            return;
        }

        AnimationState animationState = ((IAnimationState) player).inspectAnimationsAntique$getAnimationState();
        if (!animationState.getAnimation().isWeaponMasterOnly()) {
            return;
        }

        GlStateManager.func_179123_a();
        GlStateManager.func_179094_E();
        GlStateManager.func_179091_B();
        GlStateManager.func_179147_l();
        GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
        // Moves to the event position, lowered by 0.125 when func_70093_af() is true. It then
        // turns by the negated interpolated angle, so the item offsets follow that angle rather
        // than the world axes.
        GlStateManager.func_179137_b(event.getX(), event.getY() - (player.func_70093_af() ? 0.125D : 0.0D), event.getZ());
        GlStateManager.func_179114_b(-interpolateRotation(player.field_70760_ar, player.field_70761_aq, event.getPartialRenderTick()), 0.0F, 1.0F, 0.0F);

        for (int i = 0; i < items.size(); i++) {
            GlStateManager.func_179094_E();
            if (animationState.getAnimation() == InspectAnimation.JUGGLE) {
                applyJuggleTransform(animationState, i, items.size(), player.func_184591_cq() == EnumHandSide.RIGHT);
            } else {
                applyDominionTransform(animationState, i, items.size());
            }
            renderReplacementItem(player, items.get(i));
            GlStateManager.func_179121_F();
        }

        GlStateManager.func_179101_C();
        GlStateManager.func_179121_F();
        GlStateManager.func_179099_b();
    }

    /**
     * Places one third-person juggled item. Items are offset by index/count of a loop: four items
     * at loops 0 and percent 0.5 give phases 0.5, 0.75, 1.0 and 1.25. snapPhase keeps the
     * fractions 0.5, 0.75, 0.0 and 0.25, so three items are in flight and one is being caught.
     */
    private static void applyJuggleTransform(AnimationState animationState, int itemIndex, int itemCount, boolean rightHandPrimary) {
        float percent = percent(animationState);
        float loopPhase = animationState.getLoops() + percent + itemIndex / (float) itemCount;
        float snapPhase = loopPhase - (float) Math.floor(loopPhase);
        float envelope = envelope(animationState, percent);
        float spread = lerp(0.35F, 1.0F, envelope);
        float direction = rightHandPrimary ? 1.0F : -1.0F;

        float x;
        float y;
        float z;
        // The first 72% of each cycle is flight, with x swinging by cosine from +0.7 to -0.7 times
        // direction while y and z rise on a half sine. The last 28% eases x back from -0.7 to +0.7
        // with a small bounce.
        if (snapPhase < 0.72F) {
            float airTime = snapPhase / 0.72F;
            float arcAngle = (float) Math.PI * airTime;
            float arc = (float) Math.sin(arcAngle);
            // More items give a higher arc, capped at 12: four items give 1.78, and twelve or more
            // give 1.98.
            float apex = 1.68F + Math.min(itemCount, 12) * 0.025F;
            x = (float) Math.cos(arcAngle) * 0.7F * direction;
            y = 1.2F + arc * apex * envelope;
            z = 0.28F + arc * 0.3F * envelope;
        } else {
            float catchTime = (snapPhase - 0.72F) / 0.28F;
            float smoothCatch = smoothStep(0F, 1F, catchTime);
            float impactArc = (float) Math.sin(Math.PI * catchTime);
            x = lerp(-0.7F * direction, 0.7F * direction, smoothCatch);
            y = 1.2F + impactArc * 0.1F * envelope;
            z = 0.28F - impactArc * 0.22F * envelope;
        }

        GlStateManager.func_179109_b(x * spread, y, z);
        // 720 degrees per loop gives two spins per cycle; the index term staggers each item's
        // orientation by 37 degrees.
        GlStateManager.func_179114_b(loopPhase * 720F + itemIndex * 37F, direction, 0.35F, 1F);
        GlStateManager.func_179152_a(0.82F, 0.82F, 0.82F);
    }

    /**
     * Places one third-person item on a ring. Above eight items they alternate between two layers.
     * With 11 items, layer 0 holds the six even indices and layer 1 the five odd ones, so item 7
     * is layer 1, sequence 3, starting 3/5 of the way round.
     */
    private static void applyDominionTransform(AnimationState animationState, int itemIndex, int itemCount) {
        float percent = percent(animationState);
        float envelope = envelope(animationState, percent);
        int layerCount = itemCount > 8 ? 2 : 1;
        int layer = itemIndex % layerCount;
        int sequence = itemIndex / layerCount;
        // Ceiling of the item count for this layer: for layer 1 of 11 items, (11 - 1 + 2 - 1) / 2
        // = 5.
        int layerItems = (itemCount - layer + layerCount - 1) / layerCount;
        // The second layer turns the other way at 0.8 speed, with a radius 0.34 larger and a
        // height 0.38 higher than the first.
        float direction = layer == 0 ? 1F : -0.8F;
        // 6.2831855 is two pi, so the angle is in radians and one loop is one full turn.
        float angle = (sequence / (float) Math.max(1, layerItems) + (animationState.getLoops() + percent) * direction)
                * 6.2831855F;
        float radius = lerp(0.42F, 1.08F + layer * 0.34F, envelope);
        float y = 1.02F + layer * 0.38F + (float) Math.sin(angle * 2F + layer) * 0.16F * envelope;

        GlStateManager.func_179109_b((float) Math.cos(angle) * radius, y, (float) Math.sin(angle) * radius);
        // 57.29578 converts radians to degrees, so each item turns about Y to keep its facing tied
        // to its place on the ring.
        GlStateManager.func_179114_b(-angle * 57.29578F + 90F, 0F, 1F, 0F);
        GlStateManager.func_179114_b((animationState.getLoops() + percent) * 240F + itemIndex * 29F, 0.35F, 1F, 0.25F);
        GlStateManager.func_179152_a(0.78F, 0.78F, 0.78F);
    }

    /**
     * First-person juggle with the same phase timing as the third-person one. It uses no spread
     * factor, and its z offset is not scaled by the envelope.
     */
    private static void applyFirstPersonJuggleTransform(AnimationState animationState, int itemIndex, int itemCount, boolean rightHandPrimary) {
        float percent = percent(animationState);
        float loopPhase = animationState.getLoops() + percent + itemIndex / (float) itemCount;
        float snapPhase = loopPhase - (float) Math.floor(loopPhase);
        float envelope = envelope(animationState, percent);
        float direction = rightHandPrimary ? 1F : -1F;

        float x;
        float y;
        float z;
        if (snapPhase < 0.72F) {
            float airTime = snapPhase / 0.72F;
            float arcAngle = (float) Math.PI * airTime;
            float arc = (float) Math.sin(arcAngle);
            x = (float) Math.cos(arcAngle) * 0.72F * direction;
            y = -0.48F + arc * 1.18F * envelope;
            z = -1.42F - arc * 0.20F;
        } else {
            float catchTime = (snapPhase - 0.72F) / 0.28F;
            float smoothCatch = smoothStep(0F, 1F, catchTime);
            float impactArc = (float) Math.sin(Math.PI * catchTime);
            x = lerp(-0.72F * direction, 0.72F * direction, smoothCatch);
            y = -0.48F + impactArc * 0.12F * envelope;
            z = -1.42F + impactArc * 0.12F;
        }

        GlStateManager.func_179109_b(x, y, z);
        GlStateManager.func_179114_b(loopPhase * 720F + itemIndex * 37F, direction, 0.35F, 1F);
        GlStateManager.func_179152_a(0.78F, 0.78F, 0.78F);
    }

    /**
     * First-person ring that returns false, with no transform applied, for items whose z offset is
     * at or above -0.08. At full envelope the radius is 1.28, so an item is drawn only while
     * sin(angle) is below about -0.0625, roughly half the ring.
     */
    private static boolean applyFirstPersonDominionTransform(AnimationState animationState, int itemIndex, int itemCount) {
        float percent = percent(animationState);
        float envelope = envelope(animationState, percent);
        int layerCount = itemCount > 8 ? 2 : 1;
        int layer = itemIndex % layerCount;
        int sequence = itemIndex / layerCount;
        int layerItems = (itemCount - layer + layerCount - 1) / layerCount;
        float direction = layer == 0 ? 1F : -0.8F;
        float angle = (sequence / (float) Math.max(1, layerItems) + (animationState.getLoops() + percent) * direction)
                * 6.2831855F;
        float radius = lerp(0.42F, 1.28F + layer * 0.34F, envelope);
        float z = (float) Math.sin(angle) * radius;

        // Skip items on the near side of the ring.
        if (z >= -0.08F) {
            return false;
        }

        GlStateManager.func_179109_b((float) Math.cos(angle) * radius, -0.08F + layer * 0.22F + (float) Math.sin(angle * 2F) * 0.07F, z);
        GlStateManager.func_179114_b(-angle * 57.29578F + 90F, 0F, 1F, 0F);
        GlStateManager.func_179114_b((animationState.getLoops() + percent) * 240F + itemIndex * 29F, 0.35F, 1F, 0.25F);
        GlStateManager.func_179152_a(0.66F, 0.66F, 0.66F);
        return true;
    }

    /**
     * Finds the first layer whose runtime class name matches the Weapon Master item layer and runs
     * it once in collection mode. With any other renderer type, or no matching layer, the list
     * stays empty.
     */
    private static void collectFirstPersonItems(AbstractClientPlayer player) {
        FIRST_PERSON_ITEMS.clear();
        Render<?> renderer = Minecraft.func_71410_x().func_175598_ae().func_78713_a(player);
        if (!(renderer instanceof RenderLivingBase) || !(renderer instanceof RenderLivingBaseAccessor)) {
            return;
        }

        for (LayerRenderer<?> layer : ((RenderLivingBaseAccessor) renderer).inspectAnimationsAntique$getLayerRenderers()) {
            if (ITEM_LAYER.equals(layer.getClass().getName())) {
                invokeCollectionLayer(layer, player);
                return;
            }
        }
    }

    /**
     * Raises the collection depth so that captures made during the reflective call go into
     * FIRST_PERSON_ITEMS. The finally block restores the write masks, the pushed state and the
     * depth even when invoke throws.
     */
    private static void invokeCollectionLayer(LayerRenderer<?> layer, AbstractClientPlayer player) {
        int previousDepth = FIRST_PERSON_COLLECTION_DEPTH.get();
        FIRST_PERSON_COLLECTION_DEPTH.set(previousDepth + 1);
        GlStateManager.func_179123_a();
        GlStateManager.func_179094_E();
        // Disable color and depth writes so the collection pass draws nothing visible.
        GlStateManager.func_179135_a(false, false, false, false);
        GlStateManager.func_179132_a(false);
        try {
            Method method = getRenderPlayerWithItemsMethod(layer.getClass());
            method.invoke(layer, player);
        } catch (ReflectiveOperationException exception) {
            // Only the first failure is logged; later ones leave FIRST_PERSON_ITEMS without this
            // pass's items and are not reported.
            if (!collectionFailureLogged) {
                collectionFailureLogged = true;
                InspectAnimationsAntique.LOGGER.warn("Could not collect Weapon Master items for first-person inspection", exception);
            }
        } finally {
            GlStateManager.func_179132_a(true);
            GlStateManager.func_179135_a(true, true, true, true);
            GlStateManager.func_179121_F();
            GlStateManager.func_179099_b();
            FIRST_PERSON_COLLECTION_DEPTH.set(previousDepth);
        }
    }

    /**
     * getMethod finds only public methods, including inherited ones. A NoSuchMethodException
     * reaches the caller's ReflectiveOperationException handler, and both cache fields stay
     * unchanged.
     */
    private static Method getRenderPlayerWithItemsMethod(Class<?> layerClass) throws NoSuchMethodException {
        if (renderPlayerWithItemsMethod == null || renderPlayerWithItemsOwner != layerClass) {
            renderPlayerWithItemsMethod = layerClass.getMethod("renderPlayerWithItems", EntityPlayer.class);
            renderPlayerWithItemsOwner = layerClass;
        }
        return renderPlayerWithItemsMethod;
    }

    /**
     * Draws one stack with the THIRD_PERSON_RIGHT_HAND transform under the current matrix, with
     * the replacement depth raised so the capture and suppression checks ignore the draw.
     */
    private static void renderReplacementItem(AbstractClientPlayer player, ItemStack stack) {
        int previousDepth = REPLACEMENT_DEPTH.get();
        REPLACEMENT_DEPTH.set(previousDepth + 1);
        try {
            Minecraft.func_71410_x().func_175597_ag().func_187462_a(player, stack, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, false);
        } finally {
            REPLACEMENT_DEPTH.set(previousDepth);
        }
    }

    /**
     * Interpolates pitch and yaw by partialTicks and applies that rotation only around the
     * RenderHelper call, so only the light setup sees it. It then sets the lightmap from the
     * packed light at eye height and resets the colour to opaque white.
     */
    private static void setupFirstPersonLighting(Minecraft minecraft, AbstractClientPlayer player, float partialTicks) {
        float pitch = player.field_70127_C + (player.field_70125_A - player.field_70127_C) * partialTicks;
        float yaw = player.field_70126_B + (player.field_70177_z - player.field_70126_B) * partialTicks;
        GlStateManager.func_179094_E();
        GlStateManager.func_179114_b(pitch, 1.0F, 0.0F, 0.0F);
        GlStateManager.func_179114_b(yaw, 0.0F, 1.0F, 0.0F);
        RenderHelper.func_74519_b();
        GlStateManager.func_179121_F();

        int packedLight = player.field_70170_p.func_175626_b(new BlockPos(
                player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v), 0);
        // The low 16 bits and the high 16 bits of the packed value are passed as the two lightmap
        // coordinates.
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, packedLight & 65535, packedLight >> 16);
        GlStateManager.func_179117_G();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Both stacks must give false for func_190926_b, and both static comparisons must hold.
     */
    private static boolean matches(ItemStack left, ItemStack right) {
        return !left.func_190926_b() && !right.func_190926_b()
                && ItemStack.func_179545_c(left, right) && ItemStack.func_77970_a(left, right);
    }

    /**
     * Fraction of the current loop, in the range 0 to 1: playtime 30 over duration 20 clamps to 1,
     * and a duration of zero or less gives 0 instead of a division.
     */
    private static float percent(AnimationState animationState) {
        return animationState.getDuration() <= 0 ? 0F : Math.min(1F, animationState.getPlaytime() / (float) animationState.getDuration());
    }

    /**
     * Fades the motion in over the first 18% of loop 0 and out over the last 18% of any loop at or
     * past maxLoops. Percent 0.09 in loop 0 gives 0.5, and when loop 0 is also the last loop both
     * factors apply.
     */
    private static float envelope(AnimationState animationState, float percent) {
        float envelope = 1F;
        if (animationState.getLoops() == 0) {
            envelope *= smoothStep(0F, 0.18F, percent);
        }
        if (animationState.getLoops() >= animationState.getMaxLoops()) {
            envelope *= 1F - smoothStep(0.82F, 1F, percent);
        }
        return envelope;
    }

    /**
     * Clamped cubic ease: t = 0.5 gives 0.5 * 0.5 * 2 = 0.5. Every caller passes distinct bounds,
     * so the division never has a zero divisor.
     */
    private static float smoothStep(float start, float end, float value) {
        float t = Math.max(0F, Math.min(1F, (value - start) / (end - start)));
        return t * t * (3F - 2F * t);
    }

    private static float lerp(float start, float end, float amount) {
        return start + (end - start) * amount;
    }

    /**
     * Blends along the shorter way round. Previous 170 and current -170 give a difference of -340,
     * wrapped to 20, so partialTicks 0.5 yields 180 instead of 0.
     */
    private static float interpolateRotation(float previous, float current, float partialTicks) {
        float difference = current - previous;
        while (difference < -180F) {
            difference += 360F;
        }
        while (difference >= 180F) {
            difference -= 360F;
        }
        return previous + partialTicks * difference;
    }
}
