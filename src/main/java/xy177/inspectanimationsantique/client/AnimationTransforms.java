package xy177.inspectanimationsantique.client;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

import xy177.inspectanimationsantique.animation.AnimationState;
import xy177.inspectanimationsantique.animation.InspectAnimation;

/**
 * Multiplies the held item's inspection motion onto the current GL matrix. The motions run on the
 * same time base and envelope as the arm poses in MoBendsArmAnimations, so the item moves with the
 * hands, and every motion is the identity at the start of the first loop and the end of the last.
 * A left hand gets the mirror image: X translations and Y and Z angles change sign.
 */
public final class AnimationTransforms {
    private static final float PI = (float) Math.PI;
    private static final float HALF_PI = (float) (Math.PI / 2.0D);
    private static final float TWO_PI = (float) (Math.PI * 2.0D);

    /**
     * The first-person hand frame: x right, y up, z toward the camera. The hands sit 0.56 either
     * side of the camera (vanilla ItemRenderer), so they are 1.12 apart. The item values are the
     * handheld model's firstperson_righthand transform, whose translation is where the model's
     * centre ends up.
     */
    private static final Profile FIRST_PERSON = new Profile(1.0F, 0.0F, 1.0F, 1.12F,
            1.13F / 16.0F, 3.2F / 16.0F, 1.13F / 16.0F, -90.0F, 25.0F);
    /**
     * The held-item layer frame. With the arm raised to the poses' 95 to 115 degrees, y points
     * roughly up and a little forward, so every rise gets a small -z share to stay vertical. The
     * mount points are the 10/16 between the arm pivots plus 1/16 outward on each side. The item
     * values are the handheld model's thirdperson_righthand transform.
     */
    private static final Profile THIRD_PERSON = new Profile(1.25F, -0.3F, 1.0F, 0.75F,
            0.0F, 4.0F / 16.0F, 0.5F / 16.0F, -90.0F, 55.0F);
    /**
     * Body renders share the layer frame but view it from inside the head, so moves are about half
     * size and stay near the hand rather than rising into the camera.
     */
    private static final Profile BODY = new Profile(0.6F, -0.2F, 0.6F, 0.75F,
            0.0F, 4.0F / 16.0F, 0.5F / 16.0F, -90.0F, 55.0F);
    /**
     * RFP2's arms are held higher and move less (the rfp2Body poses are roughly half the
     * firstpersonmod ones), so its item moves less again and rises more nearly along y.
     */
    private static final Profile RFP2_BODY = new Profile(0.42F, -0.15F, 0.4F, 0.75F,
            0.0F, 4.0F / 16.0F, 0.5F / 16.0F, -90.0F, 55.0F);

    private AnimationTransforms() {
    }

    public static void applyFirstPerson(AnimationState state, boolean rightHand) {
        // No correction wraps the first-person call, so it makes the flourish hand-over itself.
        apply(state, side(rightHand), FIRST_PERSON, true);
    }

    public static void applyThirdPerson(AnimationState state, boolean rightHand, ItemStack stack,
                                        EntityLivingBase entity) {
        // The flourish hand-over is left to the two corrections the mixin wraps around this call.
        apply(state, side(rightHand), THIRD_PERSON, false);
    }

    /**
     * Moves the main hand's item anchor toward the other hand while that hand holds the item,
     * because the main hand's layer still draws it.
     */
    public static void applyFlourishHandAnchorCorrection(AnimationState state, boolean rightHand,
                                                         EntityLivingBase entity) {
        if (state.getAnimation() != InspectAnimation.FLOURISH) {
            return;
        }
        handAnchor(state, side(rightHand), THIRD_PERSON);
    }

    /**
     * The item keeps the main hand's camera transform, so while the other hand holds it this turns
     * it into that hand's mirrored transform.
     */
    public static void applyFlourishItemCameraCorrection(AnimationState state, boolean rightHand, ItemStack stack,
                                                         EntityLivingBase entity) {
        if (state.getAnimation() != InspectAnimation.FLOURISH) {
            return;
        }
        itemCamera(state, side(rightHand), THIRD_PERSON);
    }

    public static void applyBodyFirstPerson(AnimationState state, boolean rightHand, ItemStack stack,
                                            EntityLivingBase entity, boolean rfp2Body) {
        // The mixin wraps no flourish correction around body renders, so the hand-over is made here.
        apply(state, side(rightHand), rfp2Body ? RFP2_BODY : BODY, true);
    }

    private static void apply(AnimationState state, float side, Profile view, boolean handOver) {
        switch (state.getAnimation()) {
            case TURN:
                turn(state, side, view);
                break;
            case TOSS:
                toss(state, side, view);
                break;
            case FLIP:
                flip(state, side, view);
                break;
            case FLOURISH:
                // Same order as the mixin's third-person path: anchor, flight, camera transform.
                if (handOver) {
                    handAnchor(state, side, view);
                }
                flourish(state, side, view);
                if (handOver) {
                    itemCamera(state, side, view);
                }
                break;
            // NONE has no motion, and the JUGGLE and DOMINION items are drawn by
            // WeaponMasterInspectionCompatibility, so the held item is left exactly as it is.
            default:
                break;
        }
    }

    private static void turn(AnimationState state, float side, Profile view) {
        float tick = percent(state);
        float amount = envelope(state, tick);
        // The arm's quarter turn per loop, so sweep and lift match its wobble.
        float angle = (state.getLoops() + tick) * HALF_PI;
        float sweep = (float) Math.sin(angle);
        float lift = (float) Math.cos(angle);
        // One whole turn over all loops, whatever their count, so the end is the identity again.
        // Subtracting the sine starts and stops the turn at rest; with four loops it is a quarter
        // turn per loop on average, like the arm.
        float whole = Math.max(0.0F, Math.min(1.0F, (state.getLoops() + tick) / (state.getMaxLoops() + 1.0F)));
        float turned = whole - (float) Math.sin(TWO_PI * whole) / TWO_PI;
        float reach = view.reach * amount;

        // Brings the item a little inward, up and toward the eyes, then tips its top toward them.
        GlStateManager.func_179109_b(side * -0.05F * reach, (0.08F + lift * 0.02F) * reach,
                (0.08F + lift * 0.02F) * reach * view.rise + 0.06F * reach);
        GlStateManager.func_179114_b(view.tilt * (18.0F + lift * 4.0F) * amount, 1.0F, 0.0F, 0.0F);
        GlStateManager.func_179114_b(side * view.tilt * sweep * 9.0F * amount, 0.0F, 0.0F, 1.0F);
        rotateAboutItem(view, side * view.itemX, side * 360.0F * turned, 0.0F, 1.0F, 0.0F);
    }

    private static void toss(AnimationState state, float side, Profile view) {
        float tick = percent(state);
        float amount = envelope(state, tick);
        float progress = ease(tick);
        // Zero at both loop ends, so the drift never shifts where a loop starts or stops.
        float arc = (float) Math.sin(PI * tick);
        boolean first = state.getLoops() == 0;
        boolean last = state.getLoops() >= state.getMaxLoops();
        float height;
        float turned;
        if (first && last) {
            // A single loop has to go up and come back down within itself.
            height = (float) Math.sin(PI * progress);
            turned = progress;
        } else if (first) {
            // Loop 0 throws as the arm swings out.
            height = progress;
            turned = 0.5F * progress;
        } else if (last) {
            // The last loop catches as the arm swings back.
            height = 1.0F - progress;
            turned = 0.5F + (state.getLoops() - 1) + 0.5F * progress;
        } else {
            // Any loop between stays aloft with a whole turn, so the item never jumps. Half a turn
            // up, whole turns between and half a turn down end on a whole number of turns.
            height = 1.0F;
            turned = 0.5F + (state.getLoops() - 1) + progress;
        }
        float rise = height * 0.55F * view.reach * amount;
        float drift = arc * view.reach * amount;

        // The item drifts inward and toward the eyes on the way so it stays in view at the top.
        GlStateManager.func_179109_b(side * -0.08F * drift, rise, rise * view.rise + 0.05F * drift);
        GlStateManager.func_179114_b(side * view.tilt * arc * 10.0F * amount, 0.0F, 0.0F, 1.0F);
        rotateAboutItem(view, side * view.itemX, -360.0F * turned, 1.0F, 0.0F, 0.0F);
    }

    private static void flip(AnimationState state, float side, Profile view) {
        float tick = percent(state);
        float amount = envelope(state, tick);
        float progress = ease(tick);
        // The arm's twist and lift: the twist uses the eased progress and the lift raw tick.
        float twist = (float) Math.sin(TWO_PI * progress);
        float lift = (float) Math.sin(PI * tick);
        float reach = lift * view.reach * amount;

        GlStateManager.func_179109_b(0.0F, 0.2F * reach, 0.2F * reach * view.rise + 0.04F * reach);
        // Tipped toward the eyes for the whole inspection, so the item is shown between flips too,
        // and tipped further as the arm lifts it.
        GlStateManager.func_179114_b(view.tilt * (10.0F + lift * 6.0F) * amount, 1.0F, 0.0F, 0.0F);
        GlStateManager.func_179114_b(side * view.tilt * twist * 8.0F * amount, 0.0F, 0.0F, 1.0F);
        // A whole end-over-end turn each loop, so every loop boundary is back at rest. The spin
        // follows the eased progress, bunching in mid-loop like the arm's twist.
        rotateAboutItem(view, side * view.itemX, -360.0F * progress, 1.0F, 0.0F, 0.0F);
    }

    /**
     * The flight of the hand-over: an arc and a cartwheel. The sideways move between the hands is
     * handAnchor's and the facing change is itemCamera's.
     */
    private static void flourish(AnimationState state, float side, Profile view) {
        float tick = percent(state);
        float amount = envelope(state, tick);
        float progress = ease(tick);
        float pass = smoothStep(0.0F, 1.0F, progress);
        float arc = (float) Math.sin(PI * pass);
        float wave = (float) Math.sin(TWO_PI * progress);
        // Loop 0 carries the item away from the main hand, loop 1 back, so the cartwheel reverses
        // with the direction of travel.
        float direction = state.getLoops() % 2 == 0 ? 1.0F : -1.0F;
        float away = handOver(state, tick);
        float rise = arc * 0.28F * view.reach * amount;

        GlStateManager.func_179109_b(0.0F, rise, rise * view.rise);
        // Tipped toward the eyes while it is shown off, whichever hand holds it.
        GlStateManager.func_179114_b(view.tilt * 12.0F * amount, 1.0F, 0.0F, 0.0F);
        GlStateManager.func_179114_b(side * view.tilt * wave * 8.0F * amount, 0.0F, 1.0F, 0.0F);
        // The pivot follows the model centre, which itemCamera moves to the other side's mirror.
        // The cartwheel is a whole turn per pass, so each catch lands at rest.
        rotateAboutItem(view, side * view.itemX * lerp(1.0F, -1.0F, away), side * direction * 360.0F * pass,
                0.0F, 0.0F, 1.0F);
    }

    private static void handAnchor(AnimationState state, float side, Profile view) {
        float away = handOver(state, percent(state));
        // The other hand is across the body: -x from the right hand, +x from the left.
        GlStateManager.func_179109_b(-side * view.span * away, 0.0F, 0.0F);
    }

    /**
     * Turns the main hand's camera transform T into the other hand's mirrored one M by applying
     * M * T^-1. The left hand's transform is the right's with X translation and Y and Z angles
     * negated, so blending those three from +1 to -1 blends one into the other. At zero the two
     * halves cancel exactly.
     */
    private static void itemCamera(AnimationState state, float side, Profile view) {
        float facing = lerp(1.0F, -1.0F, handOver(state, percent(state)));
        GlStateManager.func_179109_b(side * view.itemX * facing, view.itemY, view.itemZ);
        GlStateManager.func_179114_b(side * view.itemYaw * facing, 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179114_b(side * view.itemRoll * facing, 0.0F, 0.0F, 1.0F);
        GlStateManager.func_179114_b(-side * view.itemRoll, 0.0F, 0.0F, 1.0F);
        GlStateManager.func_179114_b(-side * view.itemYaw, 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179109_b(-side * view.itemX, -view.itemY, -view.itemZ);
    }

    /**
     * How far the item is from the hand that started the loop toward the other one, 0 to 1. The
     * swap is spread over the whole loop so it never snaps, while the quartic ease still bunches
     * it around mid-loop, where the catching arm rises and the releasing arm drops. Even loops
     * start in the main hand, odd loops in the off hand, as in MoBendsArmAnimations.flourish.
     */
    private static float handOver(AnimationState state, float tick) {
        float pass = smoothStep(0.0F, 1.0F, ease(tick));
        float away = state.getLoops() % 2 == 0 ? pass : 1.0F - pass;
        // The envelope returns the item to the main hand at the very end even with an even loop
        // count.
        return away * envelope(state, tick);
    }

    /**
     * Spins about the model's centre rather than the grip, so a whole turn leaves the item in
     * place.
     */
    private static void rotateAboutItem(Profile view, float pivotX, float angle, float x, float y, float z) {
        GlStateManager.func_179109_b(pivotX, view.itemY, view.itemZ);
        GlStateManager.func_179114_b(angle, x, y, z);
        GlStateManager.func_179109_b(-pivotX, -view.itemY, -view.itemZ);
    }

    private static float side(boolean rightHand) {
        return rightHand ? 1.0F : -1.0F;
    }

    // Fades in at the start of the first loop and out at the end of the last loop.
    private static float envelope(AnimationState state, float tick) {
        float amount = 1.0F;
        if (state.getLoops() == 0) {
            amount *= smoothStep(0.0F, 0.18F, tick);
        }
        if (state.getLoops() >= state.getMaxLoops()) {
            amount *= 1.0F - smoothStep(0.82F, 1.0F, tick);
        }
        return amount;
    }

    private static float percent(AnimationState state) {
        // A zero or negative duration yields 0 instead of dividing by it, and overrun playtime is
        // held at 1.
        return state.getDuration() <= 0 ? 0.0F : Math.min(1.0F, (float) state.getPlaytime() / state.getDuration());
    }

    /**
     * Quartic ease-in-out, the same curve the arm poses use.
     */
    private static float ease(float value) {
        return value < 0.5F
                ? 8.0F * value * value * value * value
                : 1.0F - (float) Math.pow(-2.0F * value + 2.0F, 4.0D) / 2.0F;
    }

    /**
     * Input is clamped to the edges first.
     */
    private static float smoothStep(float edge0, float edge1, float value) {
        float x = Math.max(0.0F, Math.min(1.0F, (value - edge0) / (edge1 - edge0)));
        return x * x * (3.0F - 2.0F * x);
    }

    /**
     * Not clamped, so amounts outside 0..1 extrapolate.
     */
    private static float lerp(float start, float end, float amount) {
        return start + (end - start) * amount;
    }

    /**
     * Per-view sizes: reach scales translations, rise is the z share of each upward move, tilt
     * scales the partial angles, span is the distance between the hands' item anchors, and the
     * item values are the right hand's handheld camera transform (translation, Y then Z angle).
     */
    private static final class Profile {
        final float reach;
        final float rise;
        final float tilt;
        final float span;
        final float itemX;
        final float itemY;
        final float itemZ;
        final float itemYaw;
        final float itemRoll;

        private Profile(float reach, float rise, float tilt, float span, float itemX, float itemY, float itemZ,
                        float itemYaw, float itemRoll) {
            this.reach = reach;
            this.rise = rise;
            this.tilt = tilt;
            this.span = span;
            this.itemX = itemX;
            this.itemY = itemY;
            this.itemZ = itemZ;
            this.itemYaw = itemYaw;
            this.itemRoll = itemRoll;
        }
    }
}
