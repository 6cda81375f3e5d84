/*
 * With Mo' Bends loaded and a third-person view, checks that the animation poses the Mo' Bends arm
 * parts and changes that pose from frame to frame. TURN poses only the right arm and FLOURISH the
 * left as well, and a rotation Mo' Bends puts on the right-hand item does not move the drawn
 * sword.
 */
package xy177.inspectanimationsantique;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import javax.vecmath.Matrix4f;
import javax.vecmath.Quat4f;

import goblinbob.mobends.core.client.model.ModelPart;
import goblinbob.mobends.core.data.EntityDatabase;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import org.junit.jupiter.api.Test;
import xy177.inspectanimationsantique.animation.InspectAnimation;

class MoBendsTest extends GameTest {
    /**
     * The identity quaternion: no rotation.
     */
    private static final Quat4f UNPOSED = new Quat4f(0.0F, 0.0F, 0.0F, 1.0F);

    @Test
    void animatedArmsArePosedEveryFrameAndTheHeldItemRotationIsUndone() throws ReflectiveOperationException {
        launch("mobends");
        minecraft.field_71474_y.field_74320_O = 1;
        ModelBiped model = (ModelBiped) ((RenderLivingBase<?>) minecraft.func_175598_ae().func_78713_a(player)).func_177087_b();
        ModelPart right = (ModelPart) model.field_178723_h;
        ModelPart left = (ModelPart) model.field_178724_i;
        only(InspectAnimation.TURN);
        press();
        frame(300);
        // Copied, so the check after the next frame compares against this frame's value.
        Quat4f posed = new Quat4f(right.rotation.getSmooth());
        assertNotEquals(UNPOSED, posed);
        assertNotEquals(UNPOSED, right.extension.rotation.getSmooth());
        // TURN leaves the left arm unposed; FLOURISH at the end poses it.
        assertEquals(UNPOSED, left.rotation.getSmooth());
        frame(300);
        assertNotEquals(posed, right.rotation.getSmooth());

        Matrix4f unturned = drawn(frame(0), sword, TransformType.THIRD_PERSON_RIGHT_HAND);
        // Turning Mo' Bends' right-item rotation by 40 on X must leave the drawn matrix unchanged.
        EntityDatabase.instance.get(player).renderRightItemRotation.orientInstantX(40.0F);
        assertMoved(unturned, drawn(frame(0), sword, TransformType.THIRD_PERSON_RIGHT_HAND), false);

        only(InspectAnimation.FLOURISH);
        press();
        frame(300);
        assertNotEquals(UNPOSED, left.rotation.getSmooth());
    }
}
