/*
 * Routes Forge client events to the animation controller and the first-person and Weapon Master
 * compatibility classes. Key input is polled once per client tick, and each render frame first
 * starts both compatibility classes' frame and then updates animations. Hand rendering can be
 * replaced by one of two renderers. Entity rendering is bracketed with before and after calls.
 * Attacking, starting to use an item or interacting as the local player cancels the local
 * animation. Disconnecting resets connection state, and config edits are synced into the
 * controller.
 */
package xy177.inspectanimationsantique.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;

import xy177.inspectanimationsantique.InspectAnimationsAntique;
import xy177.inspectanimationsantique.client.compat.FirstPersonBodyCompatibility;
import xy177.inspectanimationsantique.client.compat.FirstPersonInspectionRenderer;
import xy177.inspectanimationsantique.client.compat.WeaponMasterInspectionCompatibility;

public final class ClientEventHandler {

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // The client tick fires in both START and END phases, so this check makes keys get handled
        // once per tick.
        if (event.phase == TickEvent.Phase.END) {
            ClientAnimationController.handleKeys();
        }
    }

    @SubscribeEvent
    public void onRenderTick(TickEvent.RenderTickEvent event) {
        if (event.phase == TickEvent.Phase.START) {
            // Both compatibility frames are started before the animation update within the same
            // START phase.
            FirstPersonBodyCompatibility.beginFrame();
            WeaponMasterInspectionCompatibility.beginFrame();
            ClientAnimationController.updateAnimations();
        }
    }

    /**
     * LOWEST priority with receiveCanceled lets this run after all other handlers, even ones that
     * already canceled the event. Weapon Master rendering wins over the takeover hands, and the
     * early return makes sure only one replacement renderer draws per frame.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public void onRenderHand(RenderHandEvent event) {
        if (WeaponMasterInspectionCompatibility.shouldRenderFirstPerson()) {
            event.setCanceled(true);
            WeaponMasterInspectionCompatibility.renderFirstPerson(event.getPartialTicks());
            return;
        }
        if (FirstPersonBodyCompatibility.shouldRenderTakeoverHands()) {
            event.setCanceled(true);
            FirstPersonInspectionRenderer.render(event.getPartialTicks());
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onRenderLivingPre(RenderLivingEvent.Pre<?> event) {
        // This is paired with afterRender on the matching Post event, which receives only the
        // renderer.
        FirstPersonBodyCompatibility.beforeRender(event.getRenderer(), event.getEntity());
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onRenderLivingPost(RenderLivingEvent.Post<?> event) {
        FirstPersonBodyCompatibility.afterRender(event.getRenderer());
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        WeaponMasterInspectionCompatibility.renderCapturedItems(event);
    }

    @SubscribeEvent
    public void onAttack(AttackEntityEvent event) {
        // This is a reference comparison with the client's own player, so events for other players
        // do nothing.
        if (event.getEntityPlayer() == Minecraft.func_71410_x().field_71439_g) {
            ClientAnimationController.cancelLocalAnimation();
        }
    }

    @SubscribeEvent
    public void onUseItem(LivingEntityUseItemEvent.Start event) {
        if (event.getEntityLiving() == Minecraft.func_71410_x().field_71439_g) {
            ClientAnimationController.cancelLocalAnimation();
        }
    }

    @SubscribeEvent
    public void onInteract(PlayerInteractEvent event) {
        if (event.getEntityPlayer() == Minecraft.func_71410_x().field_71439_g) {
            ClientAnimationController.cancelLocalAnimation();
        }
    }

    @SubscribeEvent
    public void onDisconnect(FMLNetworkEvent.ClientDisconnectionFromServerEvent event) {
        ClientAnimationController.resetConnection();
    }

    @SubscribeEvent
    public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
        // Other mods' config events also reach here, so only this mod id is handled. The sync runs
        // before onConfigChanged so the controller reads the updated values.
        if (InspectAnimationsAntique.MODID.equals(event.getModID())) {
            ConfigManager.sync(InspectAnimationsAntique.MODID, Config.Type.INSTANCE);
            ClientAnimationController.onConfigChanged();
        }
    }
}
