// Stand-in for firstpersonmod's renderer (see README): your body drawn in first person, the head clipped away.
package org.thekryzzz.firstperson.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import org.lwjgl.opengl.GL11;

public class RenderHandler {
    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft.field_71474_y.field_74320_O == 0) {
            GL11.glEnable(GL11.GL_CLIP_PLANE0);
            minecraft.func_175598_ae().renderEntityStatic(minecraft.field_71439_g, event.getPartialTicks());
            GL11.glDisable(GL11.GL_CLIP_PLANE0);
        }
    }

    /** The body shows the arms, so the game's hands are not drawn. */
    @SubscribeEvent
    public void onRenderHand(RenderHandEvent event) {
        if (Minecraft.func_71410_x().field_71474_y.field_74320_O == 0) {
            event.setCanceled(true);
        }
    }
}
