/*
 * Puts parts with an unsuitable rotation field on both player-model arms, plays an animation in
 * third person over two frames, and expects the sword still drawn and the Mo' Bends warning logged
 * exactly once.
 */
package xy177.inspectanimationsantique;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;

import goblinbob.mobends.core.client.model.ModelPart;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import org.junit.jupiter.api.Test;

/** Apart from MoBendsTest: the arm poses look Mo' Bends up once per game. */
class MoBendsFailureTest extends GameTest {
    /** A part of a Mo' Bends version whose orientation lacks the methods the mod calls. */
    static class OtherVersionPart extends ModelPart {
        /**
         * Hides ModelPart's rotation field with one of the same name whose type is plain Object.
         */
        public final Object rotation = new Object();

        OtherVersionPart(ModelBase model) {
            super(model, "arm");
        }
    }

    @Test
    void armPosesTurnThemselvesOffAndWarnOnceWhenMoBendsDiffers() throws ReflectiveOperationException {
        launch("mobends");
        minecraft.field_71474_y.field_74320_O = 1;
        // Captured before any frame, so the warning lands in this buffer.
        ByteArrayOutputStream log = captureLog();
        ModelBiped model = (ModelBiped) ((RenderLivingBase<?>) minecraft.func_175598_ae().func_78713_a(player)).func_177087_b();
        model.field_178723_h = new OtherVersionPart(model);
        model.field_178724_i = new OtherVersionPart(model);
        press();
        frame(100);
        // Two frames in all, yet the count must be 1. This frame also has to draw the sword in the
        // third-person right hand.
        drawn(frame(100), sword, TransformType.THIRD_PERSON_RIGHT_HAND);
        assertEquals(1, count(log, "Unable to apply optional Mo' Bends third-person compatibility"));
    }
}
