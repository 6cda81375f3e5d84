/*
 * Draws the vanilla first-person held item and hands for the local player while an inspection
 * animation runs and the main hand is not empty. The draw is bracketed as a takeover, so
 * FirstPersonBodyCompatibility.isRenderingTakeoverHands reports true for its duration.
 */
package xy177.inspectanimationsantique.client.compat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;

import xy177.inspectanimationsantique.animation.AnimationState;
import xy177.inspectanimationsantique.animation.IAnimationState;
import xy177.inspectanimationsantique.animation.InspectAnimation;

/**
 * Renders the first-person hands while an inspection animation plays with a held main-hand item.
 */
public final class FirstPersonInspectionRenderer {
    private FirstPersonInspectionRenderer() {
    }

    public static void render(float partialTicks) {
        Minecraft minecraft = Minecraft.func_71410_x();
        EntityPlayerSP player = minecraft.field_71439_g;
        if (player == null) {
            return;
        }

        AnimationState state = ((IAnimationState) player).inspectAnimationsAntique$getAnimationState();
        if (state.getAnimation() == InspectAnimation.NONE || player.func_184614_ca().func_190926_b()) {
            return;
        }

        // The finally block pairs each begin with an end and disables the lightmap again even if
        // the item render throws, so the takeover depth cannot drift.
        FirstPersonBodyCompatibility.beginTakeoverHandRender();
        minecraft.field_71460_t.func_180436_i();
        try {
            minecraft.func_175597_ag().func_78440_a(partialTicks);
        } finally {
            minecraft.field_71460_t.func_175072_h();
            FirstPersonBodyCompatibility.endTakeoverHandRender();
        }
    }
}
