/*
 * Checks the inspect animation while a first-person body mod ("firstpersonmod" or "rfp2") draws
 * the player. Under TURN the body's and the armour's arms are left out of the frame while the head
 * still renders, and the held sword switches from third-person to first-person drawing. A map in
 * the main hand moves. An item that an unknown layer draws inside the body moves with the body,
 * while the clip plane is off for that item and stays on for the draw after it only under
 * firstpersonmod.
 */
package xy177.inspectanimationsantique;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.vecmath.Matrix4f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.layers.LayerBipedArmor;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemMap;
import net.minecraft.item.ItemStack;
import org.junit.jupiter.api.Test;
import xy177.inspectanimationsantique.animation.InspectAnimation;
import xy177.inspectanimationsantique.mixin.RenderLivingBaseAccessor;

class FirstPersonBodyTest extends GameTest {
    /**
     * Its own stack, so draw() can tell it from the sword by reference.
     */
    private final ItemStack marker = new ItemStack(new Item());

    private List<LayerRenderer<?>> layers() {
        // The renderer's live layer list, reached through the accessor mixin, so adding to it
        // changes what the renderer draws.
        return ((RenderLivingBaseAccessor) minecraft.func_175598_ae().func_78713_a(player)).inspectAnimationsAntique$getLayerRenderers();
    }

    /** Another mod's held-item layer, which the suppression does not know; it draws a marker after the item. */
    private void addOtherModsItemLayer() {
        layers().add(new LayerRenderer<EntityLivingBase>() {
            @Override
            public void func_177141_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTicks,
                                      float ageInTicks, float netHeadYaw, float headPitch, float scale) {
                ItemRenderer itemRenderer = Minecraft.func_71410_x().func_175597_ag();
                // Draws the held item as a held-item layer would, and then the marker, so the test
                // can read whether the clip plane was still on after the item.
                itemRenderer.func_187462_a(entity, entity.func_184614_ca(), TransformType.THIRD_PERSON_RIGHT_HAND, false);
                itemRenderer.func_187462_a(entity, marker, TransformType.GUI, false);
            }

            @Override
            public boolean func_177142_b() {
                return false;
            }
        });
    }

    private ItemRenderer.Drawn draw(List<ItemRenderer.Drawn> drawn, ItemStack stack) {
        // Matches the stack by reference and skips draws without a transform, such as the map's.
        // The first match wins, and a stack that was not drawn fails the test.
        return drawn.stream().filter(draw -> draw.stack == stack && draw.transform != null).findFirst().orElseThrow(AssertionError::new);
    }

    @Test
    void bodyArmsArmourArmsAndHeldItemsHideForTheRenderAndTheHandsDrawAgain() throws ReflectiveOperationException {
        launch("firstpersonmod");
        // Chest armour makes the armour layer draw its arms, so they show up in RENDERED at rest.
        player.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(new Item()));
        only(InspectAnimation.TURN);
        ModelPlayer model = (ModelPlayer) ((RenderLivingBase<?>) minecraft.func_175598_ae().func_78713_a(player)).func_177087_b();
        LayerBipedArmor armor = (LayerBipedArmor) layers().stream().filter(layer -> layer instanceof LayerBipedArmor).findFirst().get();
        // Six parts the test treats as arms: four from the player model and two from the armour
        // model.
        List<ModelRenderer> arms = Arrays.asList(model.field_178723_h, model.field_178724_i, model.field_178732_b,
                model.field_178734_a, armor.modelArmor.field_178723_h, armor.modelArmor.field_178724_i);
        // A copy, to check after the animated frame that the layer list was put back as it was.
        List<LayerRenderer<?>> before = new ArrayList<>(layers());
        assertEquals(TransformType.THIRD_PERSON_RIGHT_HAND, draw(frame(0), sword).transform);
        assertTrue(ModelRenderer.RENDERED.containsAll(arms));

        press();
        // 300 ms into the animation.
        List<ItemRenderer.Drawn> drawn = frame(300);
        assertTrue(ModelRenderer.RENDERED.contains(model.field_78116_c));
        assertTrue(arms.stream().noneMatch(ModelRenderer.RENDERED::contains));
        assertEquals(TransformType.FIRST_PERSON_RIGHT_HAND, draw(drawn, sword).transform);
        // After the frame no arm has field_78807_k set, so whatever hid the arms was undone.
        assertTrue(arms.stream().noneMatch(arm -> arm.field_78807_k));
        assertEquals(before, layers());
    }

    @Test
    void aMapInTheMainHandMovesWithTheHandsDrawnAgain() throws ReflectiveOperationException {
        launch("firstpersonmod");
        ItemStack map = new ItemStack(new ItemMap());
        player.func_184201_a(EntityEquipmentSlot.MAINHAND, map);
        press();
        // Pressed, but 0 ms have passed, so this is still the resting matrix.
        Matrix4f rest = drawn(frame(0), map, (TransformType) null);
        assertMoved(rest, drawn(frame(300), map, (TransformType) null), true);
    }

    @Test
    void anItemDrawnInTheBodyMovesWithTheBodyAndTheHeadClipLiftedForItAlone() throws ReflectiveOperationException {
        // Index 0 holds firstpersonmod's matrix and index 1 holds rfp2's.
        Matrix4f[] moved = new Matrix4f[2];
        for (String bodyMod : new String[] {"firstpersonmod", "rfp2"}) {
            // Each pass relaunches the game, so nothing from the first body mod carries over.
            launch(bodyMod);
            addOtherModsItemLayer();
            only(InspectAnimation.TURN);
            Matrix4f rest = draw(frame(0), sword).matrix;
            press();
            List<ItemRenderer.Drawn> drawn = frame(300);
            ItemRenderer.Drawn item = draw(drawn, sword);
            // Drawn by the body layer, so the sword keeps its third-person transform.
            assertEquals(TransformType.THIRD_PERSON_RIGHT_HAND, item.transform);
            assertFalse(item.clipPlane);
            assertEquals(bodyMod.equals("firstpersonmod"), draw(drawn, marker).clipPlane);
            assertMoved(rest, item.matrix, true);
            moved[bodyMod.equals("rfp2") ? 1 : 0] = item.matrix;
        }
        // The two body mods must place the moving item differently.
        assertMoved(moved[0], moved[1], true);
    }
}
