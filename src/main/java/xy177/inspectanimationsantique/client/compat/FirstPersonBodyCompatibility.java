/*
 * Detects once at startup which optional first-person body mod is loaded. While that mod draws the
 * local player's body during an inspection animation, it temporarily hides the body's arms and
 * held-item layers so separate takeover hands can be drawn instead. beforeRender and afterRender
 * must be called in pairs around each living-entity render: they push and pop a per-thread stack
 * of RenderContext records, and each BodySuppression records the prior model and layer state so
 * afterRender can put it back. beforeRender also sets a shared handTakeoverPending flag, which
 * beginFrame clears and shouldRenderTakeoverHands reads. A separate per-thread depth counter
 * tracks takeover hand renders.
 */
package xy177.inspectanimationsantique.client.compat;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.layers.LayerHeldItem;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.Loader;

import xy177.inspectanimationsantique.InspectAnimationsAntique;
import xy177.inspectanimationsantique.animation.IAnimationState;
import xy177.inspectanimationsantique.animation.InspectAnimation;
import xy177.inspectanimationsantique.mixin.RenderLivingBaseAccessor;

/**
 * Coordinates optional first-person body providers (firstpersonmod or RFP2).
 * <p>
 * While such a provider renders the local player's body during an active inspection
 * animation, the body's arms and held-item layers are hidden and the hands are
 * marked for a separate takeover render.
 */
public final class FirstPersonBodyCompatibility {
    /**
     * A stack rather than a single slot, so nested entity renders each keep their own context;
     * each beforeRender pushes exactly one entry, which the matching afterRender pops.
     */
    private static final ThreadLocal<Deque<RenderContext>> RENDER_CONTEXTS = ThreadLocal.withInitial(ArrayDeque::new);
    /**
     * A counter rather than a flag, so nested begin/end pairs balance: after two begins and one
     * end the depth is 1, and isRenderingTakeoverHands still reports true.
     */
    private static final ThreadLocal<Integer> TAKEOVER_HAND_RENDER_DEPTH = ThreadLocal.withInitial(() -> 0);
    /**
     * Layers are matched by class name string, so no class from these mods has to be loaded by
     * this code.
     */
    private static final String FIRST_PERSON_MAP_LAYER = "org.thekryzzz.firstperson.client.LayerFirstPersonMap";
    private static final String MO_BENDS_HELD_ITEM_LAYER = "goblinbob.mobends.standard.client.renderer.entity.layers.LayerCustomHeldItem";

    /**
     * Chosen by initialize. With NONE the render hooks return early and the queries report false.
     */
    private static Provider provider = Provider.NONE;
    /**
     * Not per-thread. It is set by any suppressed body render and cleared only by beginFrame, so
     * hands stay requested for the rest of the frame even after that render's context has been
     * popped.
     */
    private static boolean handTakeoverPending;

    private FirstPersonBodyCompatibility() {
    }

    /**
     * When both mods are present, firstpersonmod wins and a warning is logged; the warning is
     * skipped if the logger is not yet set.
     */
    public static void initialize() {
        boolean firstPersonView = Loader.isModLoaded("firstpersonmod");
        boolean rfp2 = Loader.isModLoaded("rfp2");

        if (firstPersonView) {
            provider = Provider.FIRST_PERSON_VIEW;
        } else if (rfp2) {
            provider = Provider.RFP2;
        } else {
            provider = Provider.NONE;
        }

        if (firstPersonView && rfp2 && InspectAnimationsAntique.LOGGER != null) {
            InspectAnimationsAntique.LOGGER.warn(
                    "Both firstpersonmod and rfp2 are loaded; using firstpersonmod compatibility.");
        }
    }

    public static void beginFrame() {
        handTakeoverPending = false;
    }

    /**
     * Must be followed by exactly one afterRender on the same thread. A context is pushed even
     * when nothing is suppressed, so pushes and pops stay balanced across nested renders.
     */
    public static void beforeRender(RenderLivingBase<?> renderer, EntityLivingBase entity) {
        if (provider == Provider.NONE) {
            return;
        }

        boolean bodyFirstPerson = isBodyFirstPersonCall(entity);
        BodySuppression suppression = null;
        // Suppression happens only when the provider is drawing the body and an inspection is
        // running; every other render pushes a context with a null suppression.
        if (bodyFirstPerson && hasActiveAnimation(entity)) {
            suppression = BodySuppression.apply(renderer);
            handTakeoverPending = true;
        }
        RENDER_CONTEXTS.get().push(new RenderContext(bodyFirstPerson, suppression));
    }

    /**
     * Pops the innermost context and undoes its suppression; an afterRender with an empty stack is
     * ignored. Once the stack is empty, the ThreadLocal is cleared so no deque is left on the
     * thread.
     */
    public static void afterRender(RenderLivingBase<?> renderer) {
        if (provider == Provider.NONE) {
            return;
        }

        Deque<RenderContext> contexts = RENDER_CONTEXTS.get();
        if (!contexts.isEmpty()) {
            RenderContext context = contexts.pop();
            if (context.suppression != null) {
                context.suppression.restore(renderer);
            }
        }
        if (contexts.isEmpty()) {
            RENDER_CONTEXTS.remove();
        }
    }

    /**
     * Reflects only the innermost render in progress, by reading the top context's flag, and only
     * when the entity is the local player.
     */
    public static boolean isBodyFirstPersonRendering(EntityLivingBase entity) {
        if (provider == Provider.NONE || entity != Minecraft.func_71410_x().field_71439_g) {
            return false;
        }
        Deque<RenderContext> contexts = RENDER_CONTEXTS.get();
        return !contexts.isEmpty() && contexts.peek().bodyFirstPerson;
    }

    /**
     * True only while the innermost render is a provider body render that actually applied a
     * suppression.
     */
    public static boolean isSuppressingBodyHands(EntityLivingBase entity) {
        if (!isBodyFirstPersonRendering(entity)) {
            return false;
        }
        RenderContext context = RENDER_CONTEXTS.get().peek();
        return context != null && context.suppression != null;
    }

    /**
     * Does not check the entity or provider. It is true whenever the innermost context carries a
     * suppression; with provider NONE nothing is ever pushed, so it stays false.
     */
    public static boolean shouldSuppressArmorArms() {
        Deque<RenderContext> contexts = RENDER_CONTEXTS.get();
        return !contexts.isEmpty() && contexts.peek().suppression != null;
    }

    /**
     * Requires a takeover flagged earlier in this frame, a first-person camera (perspective
     * setting 0), a visible GUI, no spectator mode, a player who is neither sleeping nor
     * invisible, and an animation that is still active.
     */
    public static boolean shouldRenderTakeoverHands() {
        Minecraft minecraft = Minecraft.func_71410_x();
        return provider != Provider.NONE
                && handTakeoverPending
                && minecraft.field_71439_g != null
                && minecraft.field_71474_y.field_74320_O == 0
                && !minecraft.field_71474_y.field_74319_N
                && !minecraft.field_71442_b.func_78747_a()
                && !minecraft.field_71439_g.func_70608_bn()
                && !minecraft.field_71439_g.func_82150_aj()
                && hasActiveAnimation(minecraft.field_71439_g);
    }

    public static void beginTakeoverHandRender() {
        TAKEOVER_HAND_RENDER_DEPTH.set(TAKEOVER_HAND_RENDER_DEPTH.get() + 1);
    }

    /**
     * The depth never stays below one: an extra end call removes the ThreadLocal, which then reads
     * back as the initial 0.
     */
    public static void endTakeoverHandRender() {
        int depth = TAKEOVER_HAND_RENDER_DEPTH.get() - 1;
        if (depth <= 0) {
            TAKEOVER_HAND_RENDER_DEPTH.remove();
        } else {
            TAKEOVER_HAND_RENDER_DEPTH.set(depth);
        }
    }

    public static boolean isRenderingTakeoverHands() {
        return TAKEOVER_HAND_RENDER_DEPTH.get() > 0;
    }

    /**
     * These switches let other render code branch by provider: only firstpersonmod reports the
     * head clipping plane, and only RFP2 reports the vanilla hand fallback.
     */
    public static boolean usesHeadClippingPlane() {
        return provider == Provider.FIRST_PERSON_VIEW;
    }

    public static boolean usesVanillaHandFallback() {
        return provider == Provider.RFP2;
    }

    public static boolean isRfp2BodyRendering(EntityLivingBase entity) {
        return provider == Provider.RFP2 && isBodyFirstPersonRendering(entity);
    }

    // Detects the provider's body render by looking for its renderer class on the call stack.
    private static boolean isBodyFirstPersonCall(EntityLivingBase entity) {
        Minecraft minecraft = Minecraft.func_71410_x();
        // Only the local player in the first-person perspective can qualify, so the costly stack
        // walk is skipped for all other renders.
        if (entity != minecraft.field_71439_g || minecraft.field_71474_y.field_74320_O != 0) {
            return false;
        }

        String callerClass = provider.callerClass;
        // A frame from the provider's renderer class at any depth of the current thread's stack
        // counts as a match.
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            if (callerClass.equals(element.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entities that do not implement IAnimationState never count as animating.
     */
    private static boolean hasActiveAnimation(EntityLivingBase entity) {
        return entity instanceof IAnimationState
                && ((IAnimationState) entity).inspectAnimationsAntique$getAnimationState().getAnimation() != InspectAnimation.NONE;
    }

    /**
     * Vanilla held-item layers match by type, subclasses included; the two mod layers match only
     * by exact class name.
     */
    private static boolean shouldSuppressLayer(LayerRenderer<?> layer) {
        if (layer == null) {
            return false;
        }
        String className = layer.getClass().getName();
        return layer instanceof LayerHeldItem
                || FIRST_PERSON_MAP_LAYER.equals(className)
                || MO_BENDS_HELD_ITEM_LAYER.equals(className);
    }

    private enum Provider {
        NONE(""),
        FIRST_PERSON_VIEW("org.thekryzzz.firstperson.client.RenderHandler"),
        RFP2("com.rejahtavi.rfp2.RenderPlayerDummy");

        /**
         * The class whose presence on the call stack marks this provider's body render.
         */
        private final String callerClass;

        Provider(String callerClass) {
            this.callerClass = callerClass;
        }
    }

    private static final class RenderContext {
        private final boolean bodyFirstPerson;
        private final BodySuppression suppression;

        private RenderContext(boolean bodyFirstPerson, BodySuppression suppression) {
            this.bodyFirstPerson = bodyFirstPerson;
            this.suppression = suppression;
        }
    }

    /**
     * A snapshot of what apply changed, so restore can put back each arm's previous hidden state
     * rather than forcing it visible.
     */
    private static final class BodySuppression {
        private final ModelBiped model;
        private final boolean rightArmHidden;
        private final boolean leftArmHidden;
        private final boolean rightWearHidden;
        private final boolean leftWearHidden;
        private final List<LayerSwap> layerSwaps;

        private BodySuppression(ModelBiped model, boolean rightArmHidden, boolean leftArmHidden,
                                boolean rightWearHidden, boolean leftWearHidden, List<LayerSwap> layerSwaps) {
            this.model = model;
            this.rightArmHidden = rightArmHidden;
            this.leftArmHidden = leftArmHidden;
            this.rightWearHidden = rightWearHidden;
            this.leftWearHidden = leftWearHidden;
            this.layerSwaps = layerSwaps;
        }

        private static BodySuppression apply(RenderLivingBase<?> renderer) {
            ModelBase mainModel = renderer.func_177087_b();
            ModelBiped model = mainModel instanceof ModelBiped ? (ModelBiped) mainModel : null;
            boolean rightArmHidden = false;
            boolean leftArmHidden = false;
            boolean rightWearHidden = false;
            boolean leftWearHidden = false;

            // Models that are not bipeds skip the arm hiding, but layer swapping still runs.
            if (model != null) {
                rightArmHidden = model.field_178723_h.field_78807_k;
                leftArmHidden = model.field_178724_i.field_78807_k;
                model.field_178723_h.field_78807_k = true;
                model.field_178724_i.field_78807_k = true;

                if (model instanceof ModelPlayer) {
                    ModelPlayer playerModel = (ModelPlayer) model;
                    rightWearHidden = playerModel.field_178732_b.field_78807_k;
                    leftWearHidden = playerModel.field_178734_a.field_78807_k;
                    playerModel.field_178732_b.field_78807_k = true;
                    playerModel.field_178734_a.field_78807_k = true;
                }
            }

            // The renderer's own layer list is edited in place through the accessor, so the render
            // that follows sees the swapped layers.
            List<LayerRenderer<?>> layers = ((RenderLivingBaseAccessor) renderer).inspectAnimationsAntique$getLayerRenderers();
            List<LayerSwap> swaps = new ArrayList<>();
            for (int index = 0; index < layers.size(); index++) {
                LayerRenderer<?> original = layers.get(index);
                if (shouldSuppressLayer(original)) {
                    // The layer is wrapped rather than removed, so the list length and indices
                    // stay the same for restore.
                    LayerRenderer<?> replacement = new SuppressedLayer(original);
                    layers.set(index, replacement);
                    swaps.add(new LayerSwap(index, original, replacement));
                }
            }
            return new BodySuppression(model, rightArmHidden, leftArmHidden, rightWearHidden, leftWearHidden, swaps);
        }

        private void restore(RenderLivingBase<?> renderer) {
            if (model != null) {
                model.field_178723_h.field_78807_k = rightArmHidden;
                model.field_178724_i.field_78807_k = leftArmHidden;
                if (model instanceof ModelPlayer) {
                    ModelPlayer playerModel = (ModelPlayer) model;
                    playerModel.field_178732_b.field_78807_k = rightWearHidden;
                    playerModel.field_178734_a.field_78807_k = leftWearHidden;
                }
            }

            List<LayerRenderer<?>> layers = ((RenderLivingBaseAccessor) renderer).inspectAnimationsAntique$getLayerRenderers();
            for (LayerSwap swap : layerSwaps) {
                // Only slots still holding this exact replacement are reverted, so a list that was
                // reordered or shrunk in the meantime does not get the old layer at the wrong
                // index.
                if (swap.index < layers.size() && layers.get(swap.index) == swap.replacement) {
                    layers.set(swap.index, swap.original);
                }
            }
        }
    }

    /**
     * Draws nothing, but forwards func_177142_b to the wrapped layer so the renderer gets the same
     * answer to that query as from the original layer.
     */
    private static final class SuppressedLayer implements LayerRenderer<EntityLivingBase> {
        private final LayerRenderer<?> delegate;

        private SuppressedLayer(LayerRenderer<?> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void func_177141_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount,
                                  float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        }

        @Override
        public boolean func_177142_b() {
            return delegate.func_177142_b();
        }
    }

    /**
     * Records one replaced slot: its position, the layer to put back, and the wrapper used to
     * confirm the slot is unchanged.
     */
    private static final class LayerSwap {
        private final int index;
        private final LayerRenderer<?> original;
        private final LayerRenderer<?> replacement;

        private LayerSwap(int index, LayerRenderer<?> original, LayerRenderer<?> replacement) {
            this.index = index;
            this.original = original;
            this.replacement = replacement;
        }
    }
}
