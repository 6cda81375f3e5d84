/*
 * Runs a second client joined to the first game and checks what it sees of the first player's
 * animation. Start and stop reach it with the same duration and loops, and only the sender's
 * entity changes. A message sent before the second client left and rejoined must not play after
 * the rejoin.
 */
package xy177.inspectanimationsantique;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.StandInGame;
import xy177.inspectanimationsantique.animation.AnimationState;
import xy177.inspectanimationsantique.animation.InspectAnimation;

class MultiplayerTest extends GameTest {
    private final Minecraft otherClient = new Minecraft();

    @BeforeEach
    void start() throws ReflectiveOperationException {
        launch();
        // Joined after launch, so it sees the first player.
        StandInGame.join(otherClient);
    }

    private Entity yourselfSeenByTheOtherClient() {
        // Finds the first player in the other client's world by entity id.
        return otherClient.field_71441_e.func_73045_a(player.func_145782_y());
    }

    @Test
    void startAndStopReachThePlayersWhoSeeYou() {
        only(InspectAnimation.TOSS);
        press();
        // The other client reads what reached it on its next tick.
        otherClient.runTick();
        AnimationState yours = state(player);
        AnimationState seen = state(yourselfSeenByTheOtherClient());
        assertEquals(InspectAnimation.TOSS, seen.getAnimation());
        assertEquals(yours.getDuration(), seen.getDuration());
        assertEquals(yours.getMaxLoops(), seen.getMaxLoops());
        // Posts the attack as the first client again, after the other client's tick.
        minecraft.makeCurrent();
        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, yourselfSeenByTheOtherClient()));
        otherClient.runTick();
        assertEquals(InspectAnimation.NONE, seen.getAnimation());
        // The other client's own player must stay at NONE: the message applies only to the
        // sender's entity.
        assertEquals(InspectAnimation.NONE, state(otherClient.field_71439_g).getAnimation());
    }

    @Test
    void whatTheOldConnectionStillHadQueuedDoesNotPlayInTheNext() {
        press();
        // Leaves with the start still queued on the old connection, then joins anew.
        StandInGame.leave(otherClient);
        StandInGame.join(otherClient);
        otherClient.runTick();
        assertEquals(InspectAnimation.NONE, state(yourselfSeenByTheOtherClient()).getAnimation());
    }
}
