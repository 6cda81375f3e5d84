/*
 * Checks that a plain launch loads the mod and puts its hooks in place: the logger, the inspect
 * key binding, the animation-state interface on both player types, the renderer's layer list and
 * the injected ItemRenderer method.
 */
package xy177.inspectanimationsantique;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import net.minecraft.client.entity.EntityOtherPlayerMP;
import net.minecraft.client.renderer.ItemRenderer;
import org.junit.jupiter.api.Test;
import xy177.inspectanimationsantique.animation.IAnimationState;
import xy177.inspectanimationsantique.client.ClientAnimationController;
import xy177.inspectanimationsantique.mixin.RenderLivingBaseAccessor;

class GameStartTest extends GameTest {
    @Test
    void loadStartsTheModAndPutsTheHooksInPlace() throws ReflectiveOperationException {
        launch();
        assertNotNull(InspectAnimationsAntique.LOGGER);
        // The inspect key must be among the game settings' key binding array.
        assertTrue(Arrays.asList(minecraft.field_71474_y.field_74324_K).contains(ClientAnimationController.INSPECT_KEY));
        assertTrue(player instanceof IAnimationState);
        // A player built after launch gets the interface too.
        assertTrue(new EntityOtherPlayerMP(minecraft.field_71441_e, 99) instanceof IAnimationState);
        Object renderer = minecraft.func_175598_ae().func_78713_a(player);
        assertFalse(((RenderLivingBaseAccessor) renderer).inspectAnimationsAntique$getLayerRenderers().isEmpty());
        // The name is matched with endsWith because Mixin may put a prefix on injected handler
        // names.
        assertTrue(Arrays.stream(ItemRenderer.class.getDeclaredMethods())
                .anyMatch(method -> method.getName().endsWith("inspectAnimationsAntique$beginThirdPersonItem")));
    }
}
