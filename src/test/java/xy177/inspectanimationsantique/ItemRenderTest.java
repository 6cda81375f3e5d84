/*
 * With a second stack in the off hand, compares the matrices that held items are drawn with while
 * an animation plays. The first-person sword rests at the start and at the end and moves in
 * between. A left-handed player gets the mirror image, and FLOURISH hides the off-hand item in
 * both views. The third-person held item moves while other transforms of the same stack do not,
 * and FLOURISH brings the sword across toward the off-hand item.
 */
package xy177.inspectanimationsantique;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.vecmath.Matrix4f;
import javax.vecmath.Vector3f;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHandSide;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import xy177.inspectanimationsantique.animation.InspectAnimation;

class ItemRenderTest extends GameTest {
    private static final TransformType[] FIRST_PERSON = {TransformType.FIRST_PERSON_RIGHT_HAND, TransformType.FIRST_PERSON_LEFT_HAND};
    private static final TransformType[] THIRD_PERSON = {TransformType.THIRD_PERSON_RIGHT_HAND, TransformType.THIRD_PERSON_LEFT_HAND};
    private final ItemStack shield = new ItemStack(new Item());

    @BeforeEach
    void start() throws ReflectiveOperationException {
        launch();
        player.func_184201_a(EntityEquipmentSlot.OFFHAND, shield);
    }

    @Test
    void firstPersonItemMovesWhileAnimatingAndRestsAtBothEnds() throws ReflectiveOperationException {
        only(InspectAnimation.TURN);
        Matrix4f rest = drawn(frame(0), sword, FIRST_PERSON);
        press();
        // At 0 ms into the animation the sword is still at rest.
        assertMoved(rest, drawn(frame(0), sword, FIRST_PERSON), false);
        assertMoved(rest, drawn(frame(1000), sword, FIRST_PERSON), true);
        // Two frames with no time between them draw the off-hand item with the same matrix.
        assertMoved(drawn(frame(0), shield, FIRST_PERSON), drawn(frame(0), shield, FIRST_PERSON), false);
        while (state(player).getAnimation() != InspectAnimation.NONE) {
            frame(50);
        }
        assertMoved(rest, drawn(frame(0), sword, FIRST_PERSON), false);
    }

    @Test
    void leftHandedPlayerGetsTheMirrorImage() throws ReflectiveOperationException {
        only(InspectAnimation.FLIP);
        press();
        Matrix4f right = drawn(frame(300), sword, FIRST_PERSON);
        // Switched after frame(300); the next frame passes 0 ms, so both views are taken at the
        // same point of the animation.
        player.setPrimaryHand(EnumHandSide.LEFT);
        Matrix4f left = drawn(frame(0), sword, FIRST_PERSON);
        // Mirror M = diag(-1, 1, 1, 1). M·R·M negates the x translation, so 0.5 in the
        // right-handed matrix becomes -0.5, while m00 is negated twice and stays.
        Matrix4f mirror = new Matrix4f();
        mirror.setIdentity();
        mirror.m00 = -1.0F;
        Matrix4f mirrored = new Matrix4f(mirror);
        mirrored.mul(right);
        mirrored.mul(mirror);
        assertMoved(mirrored, left, false);
    }

    @Test
    void twoHandedAnimationsHideTheOffHandItemInBothViews() throws ReflectiveOperationException {
        only(InspectAnimation.FLOURISH);
        press();
        for (int view = 0; view < 2; view++) {
            // View 0 draws with first-person transforms and view 1 with third-person ones, as the
            // check below expects.
            minecraft.field_71474_y.field_74320_O = view;
            List<ItemRenderer.Drawn> drawn = frame(100);
            assertTrue(drawn.stream().noneMatch(draw -> draw.stack == shield));
            // No assertion needed here: drawn() fails if the sword was not drawn with that view's
            // transforms.
            drawn(drawn, sword, view == 0 ? FIRST_PERSON : THIRD_PERSON);
        }
    }

    @Test
    void thirdPersonHeldItemLayerMovesAndOtherRendersOfTheStackDoNot() throws ReflectiveOperationException {
        minecraft.field_71474_y.field_74320_O = 1;
        only(InspectAnimation.TOSS);
        Matrix4f rest = drawn(frame(0), sword, THIRD_PERSON);
        press();
        assertMoved(rest, drawn(frame(400), sword, THIRD_PERSON), true);
        for (TransformType other : new TransformType[] {TransformType.GUI, TransformType.GROUND, TransformType.FIXED}) {
            // Draws the stack directly with a transform that is not a held-in-hand one; its
            // recorded matrix must equal the current GL matrix, with no animation added.
            minecraft.func_175597_ag().func_187462_a(player, sword, other, false);
            assertMoved(GlStateManager.currentMatrix(), drawn(minecraft.func_175597_ag().drawn, sword, other), false);
        }
    }

    @Test
    void flourishCarriesTheMainHandItemOverToTheOffHand() throws ReflectiveOperationException {
        minecraft.field_71474_y.field_74320_O = 1;
        List<ItemRenderer.Drawn> rest = frame(0);
        Vector3f mainHand = position(drawn(rest, sword, THIRD_PERSON));
        Vector3f offHand = position(drawn(rest, shield, THIRD_PERSON));
        only(InspectAnimation.FLOURISH);
        press();
        int duration = state(player).getDuration();
        // 9/10 of the duration, for example 900 ms of 1000, which is still in loop 0.
        Vector3f handedOver = position(drawn(frame(duration * 9 / 10), sword, THIRD_PERSON));
        assertEquals(0, state(player).getLoops());
        // Across the body: the camera correction also turns the item, which moves its grip up and forward.
        assertTrue(Math.abs(handedOver.x - offHand.x) < Math.abs(mainHand.x - offHand.x) / 3, handedOver + " vs " + offHand);
    }

    private static Vector3f position(Matrix4f matrix) {
        Vector3f position = new Vector3f();
        // Matrix4f.get(Vector3f) takes the translation part.
        matrix.get(position);
        return position;
    }
}
