package xy177.inspectanimationsantique.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.lwjgl.input.Keyboard;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

import xy177.inspectanimationsantique.InspectAnimationsAntique;
import xy177.inspectanimationsantique.InspectAnimationsAntiqueConfig;
import xy177.inspectanimationsantique.animation.AnimationState;
import xy177.inspectanimationsantique.animation.IAnimationState;
import xy177.inspectanimationsantique.animation.InspectAnimation;
import xy177.inspectanimationsantique.client.compat.WeaponMasterInspectionCompatibility;
import xy177.inspectanimationsantique.network.AnimationMessage;

/**
 * Starts the local player's animation from the Inspect key, moves every client player's animation on by real time
 * each frame, and plays the starts and stops that other players' clients send through the server.
 */
public final class ClientAnimationController {
    public static final KeyBinding INSPECT_KEY = new KeyBinding("key.inspect_animations_antique.inspect", Keyboard.KEY_I,
            "key.categories.inspect_animations_antique");
    private static final Random RANDOM = new Random();
    /**
     * Counts the connections that have ended. Forge may post the disconnect off the client thread and more than
     * once, so this is atomic and the frame time volatile.
     */
    private static final AtomicInteger CONNECTION = new AtomicInteger();
    /** -1 until the first frame of a connection, so no time from before it is carried in. */
    private static volatile long lastFrameTime = -1L;
    private static List<InspectAnimation> choices = enabledAnimations();

    private ClientAnimationController() {
    }

    public static void handleKeys() {
        Minecraft minecraft = Minecraft.func_71410_x();
        // Every press is consumed, so presses made while nothing can start are not kept for later.
        while (INSPECT_KEY.func_151468_f()) {
            EntityPlayerSP player = minecraft.field_71439_g;
            if (player == null || player.func_184614_ca().func_190926_b() || choices.isEmpty()) {
                continue;
            }
            InspectAnimation animation = choices.get(RANDOM.nextInt(choices.size()));
            int[] timing = timing(animation);
            AnimationState state = state(player);
            state.start(animation, timing[0], timing[1]);
            InspectAnimationsAntique.NETWORK.sendToServer(new AnimationMessage(player.func_145782_y(), state));
        }
    }

    public static void updateAnimations() {
        Minecraft minecraft = Minecraft.func_71410_x();
        long now = Minecraft.func_71386_F();
        long elapsed = lastFrameTime < 0L ? 0L : Math.max(0L, now - lastFrameTime);
        lastFrameTime = now;
        if (minecraft.field_71441_e == null) {
            return;
        }
        for (EntityPlayer player : minecraft.field_71441_e.field_73010_i) {
            if (player instanceof IAnimationState) {
                ((IAnimationState) player).inspectAnimationsAntique$getAnimationState().advance(elapsed);
            }
        }
    }

    public static void cancelLocalAnimation() {
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        if (player == null) {
            return;
        }
        AnimationState state = state(player);
        if (state.getAnimation() != InspectAnimation.NONE) {
            state.stop();
            InspectAnimationsAntique.NETWORK.sendToServer(new AnimationMessage(player.func_145782_y(), state));
        }
    }

    public static void resetConnection() {
        CONNECTION.incrementAndGet();
        lastFrameTime = -1L;
    }

    public static void onConfigChanged() {
        choices = enabledAnimations();
    }

    /**
     * Called on the network thread. The state is set on the client thread, and not at all if the connection that
     * the message came by has ended by then, since its entity ids mean other players in the next one.
     */
    public static void receive(int entityId, InspectAnimation animation, int duration, int maxLoops) {
        int connection = CONNECTION.get();
        Minecraft minecraft = Minecraft.func_71410_x();
        minecraft.func_152344_a(() -> {
            if (connection != CONNECTION.get() || minecraft.field_71441_e == null) {
                return;
            }
            Entity entity = minecraft.field_71441_e.func_73045_a(entityId);
            // The local player's animation follows its own key presses only.
            if (entity instanceof AbstractClientPlayer && entity != minecraft.field_71439_g) {
                state((AbstractClientPlayer) entity).start(animation, duration, maxLoops);
            }
        });
    }

    private static AnimationState state(AbstractClientPlayer player) {
        return ((IAnimationState) player).inspectAnimationsAntique$getAnimationState();
    }

    private static List<InspectAnimation> enabledAnimations() {
        List<InspectAnimation> enabled = new ArrayList<>();
        for (InspectAnimation animation : InspectAnimation.values()) {
            if (isEnabled(animation) && (!animation.isWeaponMasterOnly() || WeaponMasterInspectionCompatibility.isLoaded())) {
                enabled.add(animation);
            }
        }
        return enabled;
    }

    private static boolean isEnabled(InspectAnimation animation) {
        switch (animation) {
            case TURN:
                return InspectAnimationsAntiqueConfig.turn;
            case TOSS:
                return InspectAnimationsAntiqueConfig.toss;
            case FLIP:
                return InspectAnimationsAntiqueConfig.flip;
            case FLOURISH:
                return InspectAnimationsAntiqueConfig.flourish;
            case JUGGLE:
                return InspectAnimationsAntiqueConfig.juggle;
            case DOMINION:
                return InspectAnimationsAntiqueConfig.dominion;
            default:
                return false;
        }
    }

    /**
     * One loop's length in milliseconds and the last loop's index. The arm poses run once a loop: TURN turns a
     * quarter a loop, TOSS goes up on loop 0 and down on loop 1, and FLOURISH passes to the off hand and back.
     */
    private static int[] timing(InspectAnimation animation) {
        switch (animation) {
            case TURN:
                return new int[] {700, 3};
            case TOSS:
                return new int[] {650, 1};
            case FLIP:
                return new int[] {800, 1};
            case FLOURISH:
                return new int[] {900, 1};
            case JUGGLE:
                return new int[] {900, 3};
            default:
                return new int[] {1200, 2};
        }
    }
}
