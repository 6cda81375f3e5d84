// Stand-in for Minecraft 1.12.2's ModelRenderer (see README): drawing a part records it.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.GlStateManager;

public class ModelRenderer {
    /** Every part drawn, in order, for the tests to read. */
    public static final List<ModelRenderer> RENDERED = new ArrayList<>();
    public float rotationPointX;
    public float rotationPointY;
    public float rotationPointZ;
    public float field_78795_f;
    public float field_78796_g;
    public float field_78808_h;
    public boolean field_78806_j = true;
    public boolean field_78807_k;

    public ModelRenderer(ModelBase model, String boxName) {
    }

    public void setRotationPoint(float x, float y, float z) {
        rotationPointX = x;
        rotationPointY = y;
        rotationPointZ = z;
    }

    public void func_78785_a(float scale) {
        if (!field_78807_k && field_78806_j) {
            RENDERED.add(this);
        }
    }

    /** Moves to the part's pivot and turns by its angles, as the part itself is drawn. */
    public void postRender(float scale) {
        GlStateManager.func_179109_b(rotationPointX * scale, rotationPointY * scale, rotationPointZ * scale);
        GlStateManager.func_179114_b(field_78808_h * 57.295776F, 0.0F, 0.0F, 1.0F);
        GlStateManager.func_179114_b(field_78796_g * 57.295776F, 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179114_b(field_78795_f * 57.295776F, 1.0F, 0.0F, 0.0F);
    }
}
