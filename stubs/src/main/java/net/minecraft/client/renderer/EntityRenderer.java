// Stand-in for Minecraft 1.12.2's EntityRenderer (see README): the hand pass.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;

public class EntityRenderer {
    private final Minecraft minecraft;

    public EntityRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** The stand-in draws no light. */
    public void func_180436_i() {
    }

    public void func_175072_h() {
    }

    public void renderHand(float partialTicks) {
        if (MinecraftForge.EVENT_BUS.post(new RenderHandEvent(partialTicks))) {
            return;
        }
        // The real pass also sets projection, view bobbing and overlays; here only held items
        // draw.
        if (minecraft.field_71474_y.field_74320_O == 0 && !minecraft.field_71474_y.field_74319_N
                && !minecraft.field_71439_g.func_70608_bn() && !minecraft.field_71442_b.func_78747_a()) {
            func_180436_i();
            minecraft.func_175597_ag().func_78440_a(partialTicks);
            func_175072_h();
        }
    }
}
