// Stand-in for Minecraft 1.12.2's GlStateManager (see README): a real model-view matrix stack; other GL state is not kept.
package net.minecraft.client.renderer;

import java.util.ArrayDeque;
import java.util.Deque;

import javax.vecmath.AxisAngle4f;
import javax.vecmath.Matrix4f;
import javax.vecmath.Vector3f;

public class GlStateManager {
    private static final Deque<Matrix4f> STACK = new ArrayDeque<>();
    private static final Matrix4f CURRENT = identity();
    private static int attribDepth;

    public enum SourceFactor { ONE, SRC_ALPHA }

    public enum DestFactor { ZERO, ONE_MINUS_SRC_ALPHA }

    private static Matrix4f identity() {
        Matrix4f matrix = new Matrix4f();
        matrix.setIdentity();
        return matrix;
    }

    /** A copy of the current model-view matrix. */
    public static Matrix4f currentMatrix() {
        return new Matrix4f(CURRENT);
    }

    /** Pushed matrices and attributes not yet popped. */
    public static int depth() {
        return STACK.size() + attribDepth;
    }

    public static void multiply(Matrix4f matrix) {
        CURRENT.mul(matrix);
    }

    public static void func_179094_E() {
        STACK.push(new Matrix4f(CURRENT));
    }

    public static void func_179121_F() {
        // Popping with nothing pushed throws here, whereas OpenGL only flags a stack underflow.
        CURRENT.set(STACK.pop());
    }

    public static void func_179109_b(float x, float y, float z) {
        Matrix4f matrix = identity();
        matrix.setTranslation(new Vector3f(x, y, z));
        multiply(matrix);
    }

    public static void func_179137_b(double x, double y, double z) {
        func_179109_b((float) x, (float) y, (float) z);
    }

    public static void func_179114_b(float angle, float x, float y, float z) {
        Matrix4f matrix = new Matrix4f();
        matrix.set(new AxisAngle4f(x, y, z, (float) Math.toRadians(angle)));
        multiply(matrix);
    }

    public static void func_179152_a(float x, float y, float z) {
        Matrix4f matrix = identity();
        matrix.m00 = x;
        matrix.m11 = y;
        matrix.m22 = z;
        multiply(matrix);
    }

    public static void func_179123_a() {
        // Attributes are only counted for depth(); nothing is saved or restored, unlike
        // glPushAttrib.
        attribDepth++;
    }

    public static void func_179099_b() {
        attribDepth--;
    }

    public static void func_179091_B() {
    }

    public static void func_179101_C() {
    }

    public static void func_179147_l() {
    }

    public static void func_187428_a(SourceFactor srcFactor, DestFactor dstFactor, SourceFactor srcFactorAlpha,
                                     DestFactor dstFactorAlpha) {
    }

    public static void func_179135_a(boolean red, boolean green, boolean blue, boolean alpha) {
    }

    public static void func_179132_a(boolean flag) {
    }

    public static void func_179117_G() {
    }

    public static void func_179131_c(float red, float green, float blue, float alpha) {
    }
}
