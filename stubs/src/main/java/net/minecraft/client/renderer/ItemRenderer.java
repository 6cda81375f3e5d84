// Stand-in for Minecraft 1.12.2's ItemRenderer (see README): drawing records the entity, stack, transform and matrix.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import javax.vecmath.Matrix4f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemMap;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;
import org.lwjgl.opengl.GL11;

public class ItemRenderer {
    /** What was drawn, in order, for the tests and the example to read. */
    public final List<Drawn> drawn = new ArrayList<>();
    private final Minecraft minecraft;

    public ItemRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void func_78440_a(float partialTicks) {
        // The real renderer also applies equip progress and swing, and fires Forge's per-hand
        // event before each hand.
        renderItemInFirstPerson(minecraft.field_71439_g, EnumHand.MAIN_HAND);
        renderItemInFirstPerson(minecraft.field_71439_g, EnumHand.OFF_HAND);
    }

    private void renderItemInFirstPerson(AbstractClientPlayer player, EnumHand hand) {
        boolean mainHand = hand == EnumHand.MAIN_HAND;
        EnumHandSide side = mainHand ? player.func_184591_cq() : player.func_184591_cq().opposite();
        ItemStack stack = mainHand ? player.func_184614_ca() : player.func_184592_cb();
        // An empty hand draws nothing here, whereas the real main hand shows the bare arm.
        if (stack.func_190926_b()) {
            return;
        }
        boolean right = side == EnumHandSide.RIGHT;
        GlStateManager.func_179094_E();
        if (stack.func_77973_b() instanceof ItemMap) {
            if (mainHand && player.func_184592_cb().func_190926_b()) {
                func_187463_a(0.0F, 0.0F, 0.0F);
            } else {
                func_187465_a(0.0F, side, 0.0F, stack);
            }
        } else {
            // One fixed offset per side replaces the real equip and swing transforms.
            GlStateManager.func_179109_b(right ? 0.56F : -0.56F, -0.52F, -0.72F);
            func_187462_a(player, stack, right ? TransformType.FIRST_PERSON_RIGHT_HAND : TransformType.FIRST_PERSON_LEFT_HAND, !right);
        }
        GlStateManager.func_179121_F();
    }

    /** The map held in both hands. */
    private void func_187463_a(float pitch, float equipProgress, float swingProgress) {
        GlStateManager.func_179109_b(0.0F, -0.2F, -0.6F);
        draw(minecraft.field_71439_g, minecraft.field_71439_g.func_184614_ca(), null);
    }

    /** A map held in one hand. */
    private void func_187465_a(float equipProgress, EnumHandSide side, float swingProgress, ItemStack stack) {
        GlStateManager.func_179109_b(side == EnumHandSide.RIGHT ? 0.5F : -0.5F, -0.4F, -0.6F);
        draw(minecraft.field_71439_g, stack, null);
    }

    public void func_187462_a(EntityLivingBase entity, ItemStack stack, TransformType transform, boolean leftHanded) {
        if (!stack.func_190926_b()) {
            draw(entity, stack, transform);
        }
    }

    /** Records a draw; a map's transform is null. */
    public void draw(EntityLivingBase entity, ItemStack stack, TransformType transform) {
        drawn.add(new Drawn(entity, stack, transform));
    }

    public static final class Drawn {
        public final EntityLivingBase entity;
        public final ItemStack stack;
        public final TransformType transform;
        public final Matrix4f matrix = GlStateManager.currentMatrix();
        public final boolean clipPlane = GL11.glIsEnabled(GL11.GL_CLIP_PLANE0);

        private Drawn(EntityLivingBase entity, ItemStack stack, TransformType transform) {
            this.entity = entity;
            this.stack = stack;
            this.transform = transform;
        }
    }
}
