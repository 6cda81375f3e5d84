package xy177.inspectanimationsantique;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import org.junit.jupiter.api.Test;
import xy177.inspectanimationsantique.animation.InspectAnimation;

class WeaponMasterTest extends GameTest {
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
        assertEquals(1, count(frame(0), axe));
        for (InspectAnimation animation : new InspectAnimation[] {InspectAnimation.JUGGLE, InspectAnimation.DOMINION}) {
            only(animation);
            for (int view = 1; view >= 0; view--) {
                minecraft.field_71474_y.field_74320_O = view;
                press();
                List<ItemRenderer.Drawn> drawn = frame(300);
                assertEquals(0, count(drawn, sword));
                assertTrue(drawn.stream().allMatch(draw -> draw.transform == TransformType.THIRD_PERSON_RIGHT_HAND));
                // In first person the ring's near half is left out.
                if (view == 1 || animation == InspectAnimation.JUGGLE) {
                    assertEquals(1, count(drawn, axe));
                    assertEquals(1, count(drawn, bow));
                }
            }
        }
    }
}
