/*
 * Checks that the JUGGLE and DOMINION inspect animations draw the spare hotbar items around the
 * player and never the sword, in both third and first person. Each test fills hotbar slots and
 * picks the view through the third-person setting. It then starts one animation with only and
 * press, and reads the item renderer's recorded draws at chosen times. Stacks are told apart by
 * item identity. The translation part of each recorded matrix measures how far items move between
 * two close frames.
 */
package xy177.inspectanimationsantique;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.vecmath.Matrix4f;

import com.minecraftserverzone.weaponmaster.itemlayers.HumanoidItemLayer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import org.junit.jupiter.api.Test;
import xy177.inspectanimationsantique.animation.InspectAnimation;
import xy177.inspectanimationsantique.mixin.RenderLivingBaseAccessor;

class WeaponMasterTest extends GameTest {
    /**
     * Each stack has its own Item, so count can tell them apart by item identity.
     */
    private final ItemStack axe = new ItemStack(new Item());
    private final ItemStack bow = new ItemStack(new Item());

    private static long count(List<ItemRenderer.Drawn> drawn, ItemStack stack) {
        return drawn.stream().filter(draw -> draw.stack.func_77973_b() == stack.func_77973_b()).count();
    }

    @Test
    void juggleAndDominionDrawTheBodyItemsAroundThePlayerInPlaceOfTheWeapons() throws ReflectiveOperationException {
        launch("weaponmaster_ydm");
        player.field_71071_by.field_70462_a.set(1, axe);
        player.field_71071_by.field_70462_a.set(2, bow);
        minecraft.field_71474_y.field_74320_O = 1;
        // In third person, before any inspect, the axe from slot 1 is drawn exactly once.
        assertEquals(1, count(frame(0), axe));
        for (InspectAnimation animation : new InspectAnimation[] {InspectAnimation.JUGGLE, InspectAnimation.DOMINION}) {
            only(animation);
            // View 1 (third person) runs first, then view 0 (first person).
            for (int view = 1; view >= 0; view--) {
                minecraft.field_71474_y.field_74320_O = view;
                press();
                List<ItemRenderer.Drawn> drawn = frame(300);
                assertEquals(0, count(drawn, sword));
                // While the animation runs, every draw must use the third-person right-hand
                // transform, the spare items included.
                assertTrue(drawn.stream().allMatch(draw -> draw.transform == TransformType.THIRD_PERSON_RIGHT_HAND));
                // In first person the ring's near half is left out.
                if (view == 1 || animation == InspectAnimation.JUGGLE) {
                    assertEquals(1, count(drawn, axe));
                    assertEquals(1, count(drawn, bow));
                }
            }
        }
    }

    /** How far the furthest item moved between two frames that draw the same items in the same order. */
    private static float largestStep(List<ItemRenderer.Drawn> before, List<ItemRenderer.Drawn> after) {
        assertEquals(before.size(), after.size());
        float step = 0.0F;
        for (int i = 0; i < before.size(); i++) {
            Matrix4f a = before.get(i).matrix;
            Matrix4f b = after.get(i).matrix;
            // Only the translation column (m03, m13, m23) is compared. For example, a move from
            // (0,0,0) to (0.03,0.04,0) gives 0.05, which already fails the tests' < 0.05 check.
            step = Math.max(step, (float) Math.sqrt(Math.pow(a.m03 - b.m03, 2) + Math.pow(a.m13 - b.m13, 2) + Math.pow(a.m23 - b.m23, 2)));
        }
        return step;
    }

    @Test
    void itemsMoveOnWithoutJumpsAtTheCatchAndTheLoopEnd() throws ReflectiveOperationException {
        launch("weaponmaster_ydm");
        for (int slot = 1; slot <= 5; slot++) {
            player.field_71071_by.field_70462_a.set(slot, new ItemStack(new Item()));
        }
        // In first person the first juggled item is caught 648 ms into the 900 ms loop.
        only(InspectAnimation.JUGGLE);
        minecraft.field_71474_y.field_74320_O = 0;
        press();
        // Copied because each frame clears the item renderer's drawn list. 646 then 4 more puts
        // the two frames on either side of the 648 ms catch.
        List<ItemRenderer.Drawn> before = new ArrayList<>(frame(646));
        assertTrue(largestStep(before, frame(4)) < 0.05F);
        // A second item layer makes ten items, so the ring has two layers; a DOMINION loop lasts 1200 ms.
        ((RenderLivingBaseAccessor) minecraft.func_175598_ae().func_78713_a(player)).inspectAnimationsAntique$getLayerRenderers()
                .add(new HumanoidItemLayer());
        only(InspectAnimation.DOMINION);
        minecraft.field_71474_y.field_74320_O = 1;
        press();
        // 1198 then 4 more puts the two frames on either side of the end of the 1200 ms DOMINION
        // loop.
        before = new ArrayList<>(frame(1198));
        assertEquals(10, before.size());
        assertTrue(largestStep(before, frame(4)) < 0.05F);
    }
}
