// Stand-in for Minecraft 1.12.2's OpenGlHelper (see README): the stand-in draws no light.
package net.minecraft.client.renderer;

public class OpenGlHelper {
    public static int field_77476_b = 0x84C1;

    public static void func_77475_a(int target, float x, float y) {
    }
}
