// The example (see README): the mod started on the stand-in host as FML starts it, an item in the main hand, the
// Inspect key pressed, and the main-hand item's matrix as the stand-in renderer drew it, frame by frame, in first
// and third person. Run it through net.minecraft.launchwrapper.Launch, which constructs the coremod first.
package standin;

import javax.vecmath.Matrix4f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import org.lwjgl.input.Keyboard;
import xy177.inspectanimationsantique.InspectAnimationsAntique;
import xy177.inspectanimationsantique.animation.AnimationState;
import xy177.inspectanimationsantique.animation.IAnimationState;
import xy177.inspectanimationsantique.animation.InspectAnimation;

public final class Example {
    private Example() {
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Minecraft minecraft = StandInGame.launch(InspectAnimationsAntique.class);
        ItemStack sword = new ItemStack(new Item());
        minecraft.field_71439_g.func_184201_a(EntityEquipmentSlot.MAINHAND, sword);
        AnimationState state = ((IAnimationState) minecraft.field_71439_g).inspectAnimationsAntique$getAnimationState();
        for (int view = 0; view < 2; view++) {
            minecraft.field_71474_y.field_74320_O = view;
            System.out.println(view == 0 ? "First person" : "Third person (F5)");
            KeyBinding.onTick(Keyboard.KEY_I);
            minecraft.runTick();
            System.out.println("  Inspect pressed: " + state.getAnimation() + ", " + (state.getMaxLoops() + 1)
                    + " loops of " + state.getDuration() + " ms");
            do {
                StandInGame.frame(minecraft, 100);
                for (ItemRenderer.Drawn drawn : minecraft.func_175597_ag().drawn) {
                    if (drawn.stack == sword) {
                        System.out.printf("  %-8s loop %d %4d ms  %s%n", state.getAnimation(), state.getLoops(),
                                state.getPlaytime(), format(drawn.matrix));
                    }
                }
            } while (state.getAnimation() != InspectAnimation.NONE);
        }
    }

    private static String format(Matrix4f matrix) {
        StringBuilder text = new StringBuilder();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 4; column++) {
                text.append(String.format("%6.2f", matrix.getElement(row, column)));
            }
            text.append(row < 2 ? " |" : "");
        }
        return text.toString();
    }
}
