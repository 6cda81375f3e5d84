/*
 * Builds a per-arm pose, in degrees, for an inspect animation on a biped model. create reads the
 * chosen arm's and the head's current rotations and turns the AnimationState's playtime into a
 * 0..1 tick and a fade amount. It then picks a target pose by animation kind, with variants for
 * the body-first-person and rfp2Body cases. That target is blended over the arm's current angles.
 * ease, smoothStep and lerp are the shared curve helpers that every pose function builds on.
 */
package xy177.inspectanimationsantique.client.compat;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.util.EnumHandSide;

import xy177.inspectanimationsantique.animation.AnimationState;

/**
 * Holds only static pose math; the private constructor keeps it from being instantiated.
 */
final class MoBendsArmAnimations {
    private static final float TWO_PI = (float) (Math.PI * 2.0D);
    /**
     * Equals 180/π, so model angles in radians are compared and blended in degrees. For example,
     * 1.0 rad becomes about 57.3°.
     */
    private static final float RADIANS_TO_DEGREES = 57.29578F;

    private MoBendsArmAnimations() {
    }

    /**
     * Returns null when the fade amount is effectively zero, so callers must treat null as "leave
     * the arm as it is". Otherwise the upper-arm angles are absolute degrees and the forearm
     * angles are offsets scaled by the fade.
     */
    static ArmPose create(ModelBiped model, AbstractClientPlayer player, AnimationState state,
                          boolean right, boolean bodyFirstPerson, boolean rfp2Body) {
        // The right flag selects which arm renderer is read. The head angles below are read
        // unconditionally so pose functions can follow the view direction.
        ModelRenderer arm = right ? model.field_178723_h : model.field_178724_i;
        float upperX = arm.field_78795_f * RADIANS_TO_DEGREES;
        float upperY = arm.field_78796_g * RADIANS_TO_DEGREES;
        float upperZ = arm.field_78808_h * RADIANS_TO_DEGREES;
        float headX = model.field_78116_c.field_78795_f * RADIANS_TO_DEGREES;
        float headY = model.field_78116_c.field_78796_g * RADIANS_TO_DEGREES;

        // tick is the fraction of the current loop that has played, clamped to 0..1.
        float tick = percent(state);
        float amount = envelope(state, tick);
        // Nothing to blend in yet (or anymore): leave the arm untouched.
        if (amount <= 0.0001F) {
            return null;
        }

        // Mirrors Y and Z rotations for the left arm, so one set of constants serves both sides.
        float side = right ? 1.0F : -1.0F;
        ArmPose pose;
        switch (state.getAnimation()) {
            case TURN:
                pose = bodyFirstPerson ? turnBody(state, tick, side, headX, headY, rfp2Body) : turn(state, tick, side, headX, headY);
                break;
            case TOSS:
                pose = bodyFirstPerson ? tossBody(state, tick, side, headY, rfp2Body) : toss(state, tick, side, headY);
                break;
            case FLIP:
                pose = bodyFirstPerson ? flipBody(tick, side, headX, headY, rfp2Body) : flip(tick, side, headX, headY);
                break;
            case FLOURISH:
                // mainRight is true when the player's func_184591_cq side is RIGHT. The flourish
                // uses it to decide which arm starts the hand-off on each loop.
                boolean mainRight = player.func_184591_cq() == EnumHandSide.RIGHT;
                pose = bodyFirstPerson ? flourishBody(state, tick, side, right, mainRight, rfp2Body) : flourish(state, tick, side, right, mainRight);
                break;
            case JUGGLE:
                boolean jugglingMainRight = player.func_184591_cq() == EnumHandSide.RIGHT;
                pose = juggle(state, tick, side, right, jugglingMainRight, bodyFirstPerson, rfp2Body);
                break;
            case DOMINION:
                pose = dominion(state, tick, side, bodyFirstPerson, rfp2Body);
                break;
            // An unhandled animation kind keeps the arm's current upper angles and adds no forearm
            // bend, skipping the blend entirely.
            default:
                return new ArmPose(upperX, upperY, upperZ, 0.0F, 0.0F, 0.0F);
        }

        // Upper angles ease from the current model pose toward the target, e.g. current -20°,
        // target -60°, amount 0.5 gives -40°. Forearm values have no current counterpart, so they
        // are scaled up from zero instead.
        return new ArmPose(
                lerp(upperX, pose.upperX, amount),
                lerp(upperY, pose.upperY, amount),
                lerp(upperZ, pose.upperZ, amount),
                pose.foreX * amount,
                pose.foreY * amount,
                pose.foreZ * amount
        );
    }

    private static ArmPose dominion(AnimationState state, float tick, float side, boolean bodyFirstPerson, boolean rfp2Body) {
        // Completes one full sine sweep per loop, giving a small continuous wobble while the pose
        // is held.
        float sweep = (float) Math.sin((state.getLoops() + tick) * TWO_PI);
        // Body views lift the arm higher (rfp2Body by 10°, other body views by 5°). For example,
        // at sweep 0 with rfp2Body, upperX is -82°.
        float bodyOffset = rfp2Body ? 10.0F : bodyFirstPerson ? 5.0F : 0.0F;
        return new ArmPose(
                -72.0F - bodyOffset - sweep * 3.0F,
                side * -22.0F,
                side * (31.0F + sweep * 4.0F),
                -24.0F,
                side * 12.0F,
                side * 16.0F
        );
    }

    private static ArmPose turn(AnimationState state, float tick, float side, float headX, float headY) {
        // The angle advances π/2 per loop, so sweep and lift take four loops to complete a cycle.
        // For example, loop 1 at tick 0 gives sweep 1 and lift 0.
        float angle = (state.getLoops() + tick) * (float) (Math.PI / 2.0D);
        float sweep = (float) Math.sin(angle);
        float lift = (float) Math.cos(angle);
        return new ArmPose(
                -58.0F + headX * 0.55F - lift * 4.0F,
                headY * 0.7F + side * sweep * 4.0F,
                side * (11.0F + sweep * 5.0F),
                -43.0F - lift * 10.0F,
                side * sweep * 10.0F,
                side * lift * -7.0F
        );
    }

    /**
     * Uses the same quarter-turn phases as turn but with smaller head-follow and sweep gains. The
     * rfp2Body variant also drops the forearm Z twist to 0.
     */
    private static ArmPose turnBody(AnimationState state, float tick, float side, float headX, float headY, boolean rfp2Body) {
        float angle = (state.getLoops() + tick) * (float) (Math.PI / 2.0D);
        float sweep = (float) Math.sin(angle);
        float lift = (float) Math.cos(angle);
        if (rfp2Body) {
            return new ArmPose(-76.0F + headX * 0.2F - lift * 2.0F,
                    headY * 0.2F + side * sweep * 2.0F, side * (6.0F + sweep * 2.0F),
                    -24.0F - lift * 4.0F, side * sweep * 3.0F, 0.0F);
        }
        return new ArmPose(-50.0F + headX * 0.35F - lift * 3.0F,
                headY * 0.45F + side * sweep * 3.0F, side * (13.0F + sweep * 4.0F),
                -52.0F - lift * 7.0F, side * sweep * 7.0F, side * lift * -5.0F);
    }

    private static ArmPose toss(AnimationState state, float tick, float side, float headY) {
        // The first loop moves the arm outward and later loops bring it back. Because of this,
        // outward runs 0→1 on loop 0 and 1→0 afterwards.
        boolean first = state.getLoops() == 0;
        float progress = ease(tick);
        float outward = first ? progress : 1.0F - progress;
        // arc peaks at mid-tick. For example, on the first loop at tick 0.5, ease gives 0.5 and
        // arc is 1, so upperX is lerp(-52, -102, 0.5) - 5 = -82°.
        float arc = (float) Math.sin(Math.PI * tick);
        // The extra forearm reach applies only to return loops.
        float reach = first ? 0.0F : arc * 18.0F;
        return new ArmPose(
                lerp(-52.0F, -102.0F, outward) - arc * 5.0F,
                headY * 0.4F + side * arc * 7.0F,
                side * (8.0F + arc * 10.0F),
                lerp(-58.0F, -4.0F, outward) - reach,
                side * (first ? -arc * 8.0F : arc * 9.0F),
                side * arc * -6.0F
        );
    }

    /**
     * Follows the same outward/return phases as toss, with narrower ranges suited to a visible
     * body.
     */
    private static ArmPose tossBody(AnimationState state, float tick, float side, float headY, boolean rfp2Body) {
        boolean first = state.getLoops() == 0;
        float progress = ease(tick);
        float outward = first ? progress : 1.0F - progress;
        float arc = (float) Math.sin(Math.PI * tick);
        if (rfp2Body) {
            return new ArmPose(lerp(-72.0F, -104.0F, outward) - arc * 3.0F,
                    headY * 0.15F + side * arc * 3.0F, side * (6.0F + arc * 4.0F),
                    lerp(-28.0F, 3.0F, outward) - arc * 5.0F, side * arc * 3.0F, 0.0F);
        }
        return new ArmPose(lerp(-48.0F, -78.0F, outward) - arc * 4.0F,
                headY * 0.3F + side * arc * 5.0F, side * (11.0F + arc * 7.0F),
                lerp(-55.0F, -20.0F, outward) - arc * 8.0F, side * arc * 6.0F, side * arc * -4.0F);
    }

    private static ArmPose flip(float tick, float side, float headX, float headY) {
        float progress = ease(tick);
        // spin runs one full sine over the eased progress, while lift peaks at the unmodified tick
        // midpoint.
        float spin = (float) Math.sin(TWO_PI * progress);
        float lift = (float) Math.sin(Math.PI * tick);
        return new ArmPose(
                -65.0F + headX * 0.25F - lift * 7.0F,
                headY * 0.55F + side * spin * 4.0F,
                side * (9.0F + spin * 4.0F),
                -28.0F - lift * 18.0F,
                side * spin * 12.0F,
                side * spin * -8.0F
        );
    }

    /**
     * Uses the flip curves with reduced gains. The rfp2Body variant holds the arm highest, with
     * upperX near -80°.
     */
    private static ArmPose flipBody(float tick, float side, float headX, float headY, boolean rfp2Body) {
        float progress = ease(tick);
        float spin = (float) Math.sin(TWO_PI * progress);
        float lift = (float) Math.sin(Math.PI * tick);
        if (rfp2Body) {
            return new ArmPose(-80.0F + headX * 0.12F - lift * 4.0F,
                    headY * 0.2F + side * spin * 2.0F, side * (6.0F + spin * 2.0F),
                    -24.0F - lift * 8.0F, side * spin * 4.0F, side * spin * -2.0F);
        }
        return new ArmPose(-56.0F + headX * 0.2F - lift * 5.0F,
                headY * 0.4F + side * spin * 3.0F, side * (12.0F + spin * 3.0F),
                -38.0F - lift * 10.0F, side * spin * 8.0F, side * spin * -6.0F);
    }

    private static ArmPose flourish(AnimationState state, float tick, float side, boolean right, boolean mainRight) {
        // Even loops start in the main hand, odd loops start in the off hand.
        boolean firstSwapArm = state.getLoops() % 2 == 0 ? mainRight : !mainRight;
        // active marks the arm that releases on this loop.
        boolean active = right == firstSwapArm;
        float progress = ease(tick);
        // The active arm lowers between eased progress 0.35 and 0.75 while the other rises between
        // 0.25 and 0.65. The windows overlap, so at progress 0.5 both arms sit near catchMotion
        // 0.68.
        float catchMotion = active ? 1.0F - smoothStep(0.35F, 0.75F, progress) : smoothStep(0.25F, 0.65F, progress);
        float arc = (float) Math.sin(Math.PI * progress);
        float wave = (float) Math.sin(TWO_PI * progress);
        // yaw sweeps 1→0 for the releasing arm and 0→1 for the catching one. Subtracting 0.5 then
        // centres the forearm turn on zero, e.g. ±9° in flourish.
        float yaw = active ? 1.0F - progress : progress;
        return new ArmPose(
                lerp(-28.0F, -68.0F, catchMotion) - arc * 12.0F,
                side * (catchMotion * 16.0F + wave * (4.0F + catchMotion * 7.0F)),
                side * (lerp(6.0F, 38.0F, catchMotion) + arc * 10.0F),
                lerp(-18.0F, -48.0F, catchMotion) - arc * catchMotion * 12.0F,
                side * ((yaw - 0.5F) * 18.0F + wave * catchMotion * 12.0F),
                side * wave * -10.0F
        );
    }

    /**
     * Uses the same hand-off timing as flourish with smaller ranges. Here the forearm Z wave is
     * also scaled by catchMotion, so a lowered arm stays untwisted.
     */
    private static ArmPose flourishBody(AnimationState state, float tick, float side, boolean right,
                                        boolean mainRight, boolean rfp2Body) {
        boolean firstSwapArm = state.getLoops() % 2 == 0 ? mainRight : !mainRight;
        boolean active = right == firstSwapArm;
        float progress = ease(tick);
        float catchMotion = active ? 1.0F - smoothStep(0.35F, 0.75F, progress) : smoothStep(0.25F, 0.65F, progress);
        float arc = (float) Math.sin(Math.PI * progress);
        float wave = (float) Math.sin(TWO_PI * progress);
        float yaw = active ? 1.0F - progress : progress;
        if (rfp2Body) {
            return new ArmPose(lerp(-62.0F, -86.0F, catchMotion) - arc * 6.0F,
                    side * (catchMotion * 8.0F + wave * (2.0F + catchMotion * 3.0F)),
                    side * (lerp(4.0F, 18.0F, catchMotion) + arc * 4.0F),
                    lerp(-18.0F, -34.0F, catchMotion) - arc * catchMotion * 5.0F,
                    side * ((yaw - 0.5F) * 8.0F + wave * catchMotion * 4.0F),
                    side * wave * catchMotion * -3.0F);
        }
        return new ArmPose(lerp(-30.0F, -56.0F, catchMotion) - arc * 8.0F,
                side * (catchMotion * 12.0F + wave * (3.0F + catchMotion * 5.0F)),
                side * (lerp(8.0F, 28.0F, catchMotion) + arc * 6.0F),
                lerp(-24.0F, -44.0F, catchMotion) - arc * catchMotion * 8.0F,
                side * ((yaw - 0.5F) * 12.0F + wave * catchMotion * 8.0F),
                side * wave * catchMotion * -6.0F);
    }

    private static ArmPose juggle(AnimationState state, float tick, float side, boolean right,
                                  boolean mainRight, boolean bodyFirstPerson, boolean rfp2Body) {
        float cycle = state.getLoops() + tick;
        // swing is the fractional part of loops plus tick, so every loop repeats the same
        // throw-and-catch cycle.
        float swing = cycle - (float) Math.floor(cycle);
        float lift;
        float hold;
        float reach;
        // First 72% of each cycle is the throw, the rest is the low pass back to the throwing hand.
        if (swing < 0.72F) {
            float throwTime = swing / 0.72F;
            lift = (float) Math.sin(Math.PI * throwTime);
            // During the throw, hold ramps to 0.62 over the last 48% of the throw time. This is
            // the pose the off arm keeps while the ball travels.
            hold = smoothStep(0.52F, 1.0F, throwTime) * 0.62F;
            reach = 0.0F;
        } else {
            // catchTime rescales the final 28% of the cycle to 0..1. In that span lift and hold
            // fall toward zero while reach peaks midway.
            float catchTime = (swing - 0.72F) / 0.28F;
            lift = (1.0F - catchTime) * 0.12F;
            hold = (1.0F - catchTime) * 0.62F;
            reach = (float) Math.sin(Math.PI * catchTime);
        }
        boolean active = right == mainRight;
        // The main arm follows lift and the other arm follows a damped hold. For example, at swing
        // 0.36 throwTime is 0.5 and lift is 1, so the main arm's upperX reaches -120° outside body
        // views.
        float amount = active ? lift : hold * 0.58F;
        float bodyOffset = rfp2Body ? 10.0F : bodyFirstPerson ? 5.0F : 0.0F;
        return new ArmPose(
                -58.0F - amount * 62.0F - bodyOffset - reach * (active ? 9.0F : 13.0F),
                side * (-13.0F + reach * (active ? 8.0F : 25.0F)),
                side * (20.0F + amount * 15.0F),
                -48.0F + amount * 35.0F + reach * 8.0F,
                side * reach * -14.0F,
                side * (10.0F + amount * 13.0F)
        );
    }

    // Fades in at the start of the first loop and out at the end of the last loop.
    private static float envelope(AnimationState state, float tick) {
        // When loops is 0 and maxLoops is 0, both fades apply to the same tick. For example, tick
        // 0.09 on the first loop gives 0.5.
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
        // A non-positive duration yields 0, which also makes the first-loop envelope 0 so create
        // returns null. Otherwise the division is done in float, e.g. playtime 5 of 20 gives 0.25.
        return state.getDuration() <= 0 ? 0.0F : Math.min(1.0F, (float) state.getPlaytime() / state.getDuration());
    }

    /**
     * Applies quartic ease-in-out, continuous at 0.5. Sample values are ease(0.25) = 0.03125,
     * ease(0.5) = 0.5 and ease(0.75) = 0.96875.
     */
    private static float ease(float value) {
        return value < 0.5F
                ? 8.0F * value * value * value * value
                : 1.0F - (float) Math.pow(-2.0F * value + 2.0F, 4.0D) / 2.0F;
    }

    private static float smoothStep(float edge0, float edge1, float value) {
        // Clamps the value's position between the edges to 0..1 before applying the cubic 3x²-2x³.
        // Values outside the edges therefore give exactly 0 or 1.
        float x = Math.max(0.0F, Math.min(1.0F, (value - edge0) / (edge1 - edge0)));
        return x * x * (3.0F - 2.0F * x);
    }

    /**
     * The amount is not clamped, so inputs outside 0..1 extrapolate past the endpoints.
     */
    private static float lerp(float start, float end, float amount) {
        return start + (end - start) * amount;
    }

    /**
     * Upper values are absolute rotations in degrees. Fore values are forearm offsets in degrees
     * that start from zero when unblended.
     */
    static final class ArmPose {
        final float upperX;
        final float upperY;
        final float upperZ;
        final float foreX;
        final float foreY;
        final float foreZ;

        /**
         * The constructor is private, so poses are created only by the math in this class.
         */
        private ArmPose(float upperX, float upperY, float upperZ, float foreX, float foreY, float foreZ) {
            this.upperX = upperX;
            this.upperY = upperY;
            this.upperZ = upperZ;
            this.foreX = foreX;
            this.foreY = foreY;
            this.foreZ = foreZ;
        }
    }
}
