/*
 * Drives the inspect key and AnimationState in a freshly launched game for each test. It checks
 * timing across loops, the random choice among enabled animations, the cases where nothing starts,
 * config reloads tied to this mod's id, and that attack, use and interact events stop only the
 * local player's animation. The last test works on an AnimationState alone, without the game.
 */
package xy177.inspectanimationsantique;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EnumSet;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.client.entity.EntityOtherPlayerMP;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import xy177.inspectanimationsantique.animation.AnimationState;
import xy177.inspectanimationsantique.animation.InspectAnimation;

class InspectTest extends GameTest {
    @BeforeEach
    void start() throws ReflectiveOperationException {
        launch();
    }

    @Test
    void inspectKeyPlaysAnAnimationThroughItsLoopsUntilItEnds() throws ReflectiveOperationException {
        press();
        AnimationState state = state(player);
        assertNotEquals(InspectAnimation.NONE, state.getAnimation());
        int duration = state.getDuration();
        // After half a duration the state is still in loop 0, with that half as playtime.
        frame(duration / 2);
        assertEquals(0, state.getLoops());
        assertEquals(duration / 2, state.getPlaytime());
        // One more full duration makes 1.5 durations played: one loop is done, and half a duration
        // carries into the next.
        frame(duration);
        assertEquals(1, state.getLoops());
        assertEquals(duration / 2, state.getPlaytime());
        long played = duration + duration / 2;
        // Steps of 10 ms, so played may pass the true end by less than 10.
        while (state.getAnimation() != InspectAnimation.NONE) {
            frame(10);
            played += 10;
        }
        // An animation ends only after maxLoops + 1 whole loops; for example, maxLoops 2 with a
        // duration of 500 needs at least 1500 ms.
        assertTrue(played >= (state.getMaxLoops() + 1L) * duration, "ended early");
    }

    @Test
    void withoutWeaponMasterEveryPressChoosesAmongTheOtherFour() {
        Set<InspectAnimation> chosen = EnumSet.noneOf(InspectAnimation.class);
        // launch enables every animation, yet the chosen set must be exactly these four. If the
        // four were picked evenly, the chance that one never shows in 80 presses would be about 4
        // × 0.75^80, near 4e-10.
        for (int press = 0; press < 80; press++) {
            press();
            chosen.add(state(player).getAnimation());
        }
        assertEquals(EnumSet.of(InspectAnimation.TURN, InspectAnimation.TOSS, InspectAnimation.FLIP, InspectAnimation.FLOURISH), chosen);
    }

    @Test
    void nothingStartsWithAnEmptyMainHandOrNoAnimationEnabled() {
        // The empty stack in the main hand.
        player.func_184201_a(EntityEquipmentSlot.MAINHAND, ItemStack.field_190927_a);
        press();
        assertEquals(InspectAnimation.NONE, state(player).getAnimation());
        player.func_184201_a(EntityEquipmentSlot.MAINHAND, sword);
        // With no arguments every animation is turned off.
        only();
        press();
        assertEquals(InspectAnimation.NONE, state(player).getAnimation());
    }

    @Test
    void configChangesApplyFromTheNextPressAndOtherModsEventsChangeNothing() {
        ConfigManager.edit(InspectAnimationsAntiqueConfig.class, "turn", false);
        // An event for another mod's id must not reload the config, so turn stays true despite the
        // edit.
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("othermod"));
        assertTrue(InspectAnimationsAntiqueConfig.turn);
        only(InspectAnimation.FLIP);
        for (int press = 0; press < 20; press++) {
            press();
            assertEquals(InspectAnimation.FLIP, state(player).getAnimation());
        }
    }

    @Test
    void attackingUsingOrInteractingStopsTheLocalAnimationOnly() {
        // Another player, id 99, used to show that events about someone else change nothing.
        EntityOtherPlayerMP other = new EntityOtherPlayerMP(minecraft.field_71441_e, 99);
        for (Function<EntityPlayer, Event> event : java.util.Arrays.<Function<EntityPlayer, Event>>asList(
                who -> new AttackEntityEvent(who, other),
                who -> new LivingEntityUseItemEvent.Start(who, sword, 20),
                who -> new PlayerInteractEvent.RightClickItem(who, EnumHand.MAIN_HAND))) {
            press();
            MinecraftForge.EVENT_BUS.post(event.apply(other));
            assertNotEquals(InspectAnimation.NONE, state(player).getAnimation());
            MinecraftForge.EVENT_BUS.post(event.apply(player));
            assertEquals(InspectAnimation.NONE, state(player).getAnimation());
        }
    }

    @Test
    void stateCarriesTimeIntoLaterLoopsAndEndsAfterTheLast() {
        AnimationState state = new AnimationState();
        // Duration 100 and maxLoops 1, so the animation ends at 200 ms in total.
        state.start(InspectAnimation.TOSS, 100, 1);
        // 150 ms finishes loop 0 and leaves 50 ms into loop 1.
        state.advance(150);
        assertEquals(1, state.getLoops());
        assertEquals(50, state.getPlaytime());
        state.advance(49);
        assertEquals(InspectAnimation.TOSS, state.getAnimation());
        // This reaches 200 ms, the end of the last loop.
        state.advance(1);
        assertEquals(InspectAnimation.NONE, state.getAnimation());
        // A zero duration ends on the first advance, even one of 0 ms.
        state.start(InspectAnimation.TURN, 0, 3);
        state.advance(0);
        assertEquals(InspectAnimation.NONE, state.getAnimation());
    }
}
