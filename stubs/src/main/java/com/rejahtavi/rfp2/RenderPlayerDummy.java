// Stand-in for RFP2's renderer (see README): your body drawn in first person.
package com.rejahtavi.rfp2;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class RenderPlayerDummy {
    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft.field_71474_y.field_74320_O == 0) {
            minecraft.func_175598_ae().renderEntityStatic(minecraft.field_71439_g, event.getPartialTicks());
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
