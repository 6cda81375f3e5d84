// Stand-in for Minecraft 1.12.2's client (see README): a client tick, a render frame and a clock that the host sets.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Queue;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;

public class Minecraft {
    private static Minecraft instance;
    private static long systemTime;

    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public final GameSettings field_71474_y = new GameSettings();
    public final PlayerControllerMP field_71442_b = new PlayerControllerMP();
    public final EntityRenderer field_71460_t = new EntityRenderer(this);
    /** Stand-in: the server's end of this client's connection, where sendToServer delivers. */
    public NetHandlerPlayServer connection;
    private final ItemRenderer itemRenderer = new ItemRenderer(this);
    private final RenderManager renderManager = new RenderManager();
    private final Queue<ListenableFutureTask<Object>> scheduledTasks = new ArrayDeque<>();

    /**
     * Returns the client that last called makeCurrent, and null before any call; the real client
     * sets it once in its constructor.
     */
    public static Minecraft func_71410_x() {
        return instance;
    }

    /**
     * This clock moves only through advanceSystemTime, whereas the real one reads the system
     * timer.
     */
    public static long func_71386_F() {
        return systemTime;
    }

    public static void advanceSystemTime(long millis) {
        systemTime += millis;
    }

    public ItemRenderer func_175597_ag() {
        return itemRenderer;
    }

    public RenderManager func_175598_ae() {
        return renderManager;
    }

    /** Network handlers run off the client thread, so their tasks wait for the next tick. */
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        // Every task is queued here, even one from the client thread, which the real client runs
        // at once; queued tasks run at the start of the next runTick.
        ListenableFutureTask<Object> future = ListenableFutureTask.create(task, null);
        synchronized (scheduledTasks) {
            scheduledTasks.add(future);
        }
        return future;
    }

    public void makeCurrent() {
        instance = this;
    }

    public void runTick() {
        makeCurrent();
        synchronized (scheduledTasks) {
            while (!scheduledTasks.isEmpty()) {
                scheduledTasks.poll().run();
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** The world's players (not yourself in first person), then the hand pass; what it draws replaces the last frame's. */
    public void runFrame(float partialTicks) {
        makeCurrent();
        itemRenderer.drawn.clear();
        ModelRenderer.RENDERED.clear();
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, partialTicks));
        if (field_71441_e != null) {
            for (EntityPlayer player : field_71441_e.field_73010_i) {
                if (player != field_71439_g || field_71474_y.field_74320_O != 0) {
                    renderManager.renderEntityStatic(player, partialTicks);
                }
            }
            MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(partialTicks));
            field_71460_t.renderHand(partialTicks);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, partialTicks));
    }

    public void disconnect() {
        makeCurrent();
        MinecraftForge.EVENT_BUS.post(new FMLNetworkEvent.ClientDisconnectionFromServerEvent());
        field_71441_e = null;
        field_71439_g = null;
        connection = null;
    }
}
