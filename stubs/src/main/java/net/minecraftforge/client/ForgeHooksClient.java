// Stand-in for Forge 1.12.2's ForgeHooksClient (see README).
package net.minecraftforge.client;

import javax.vecmath.Matrix4f;

import net.minecraft.client.renderer.GlStateManager;

public class ForgeHooksClient {
    public static void multiplyCurrentGlMatrix(Matrix4f matrix) {
        GlStateManager.multiply(matrix);
    }
}
