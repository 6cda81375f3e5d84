// The stand-in game (see README), shared by the example and the tests: what FML and Minecraft do to start a client,
// load the other mods and put players into a world. One JVM plays the server and every client.
package standin;

import java.lang.reflect.Field;
import java.util.List;

import com.minecraftserverzone.weaponmaster.itemlayers.HumanoidItemLayer;
import com.rejahtavi.rfp2.RenderPlayerDummy;
import goblinbob.mobends.core.client.model.ModelPart;
import goblinbob.mobends.standard.client.renderer.entity.layers.LayerCustomHeldItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityOtherPlayerMP;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.layers.LayerHeldItem;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;
import org.thekryzzz.firstperson.client.LayerFirstPersonMap;
import org.thekryzzz.firstperson.client.RenderHandler;

public final class StandInGame {
    private static WorldServer server;
    private static int nextEntityId = 1;

    private StandInGame() {
    }

    /** A fresh game: a client on a new server world, this mod and the named other mods loaded. */
    public static Minecraft launch(Class<?> modClass, String... otherMods) throws ReflectiveOperationException {
        MinecraftForge.EVENT_BUS.clear();
        server = new WorldServer();
        Minecraft minecraft = new Minecraft();
        join(minecraft);
        Loader.loadMods(Side.CLIENT, modClass, otherMods);
        loadOtherMods(minecraft);
        return minecraft;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void loadOtherMods(Minecraft minecraft) throws ReflectiveOperationException {
        RenderLivingBase<?> renderer = (RenderLivingBase<?>) minecraft.func_175598_ae().func_78713_a(minecraft.field_71439_g);
        Field layerField = RenderLivingBase.class.getDeclaredField("field_177097_h");
        layerField.setAccessible(true);
        List<LayerRenderer<?>> layers = (List) layerField.get(renderer);
        if (Loader.isModLoaded("firstpersonmod")) {
            MinecraftForge.EVENT_BUS.register(new RenderHandler());
            layers.add(new LayerFirstPersonMap());
        }
        if (Loader.isModLoaded("rfp2")) {
            MinecraftForge.EVENT_BUS.register(new RenderPlayerDummy());
        }
        if (Loader.isModLoaded("mobends")) {
            ModelBiped model = (ModelBiped) renderer.func_177087_b();
            model.field_178723_h = bendsArm(model, -5.0F);
            model.field_178724_i = bendsArm(model, 5.0F);
            layers.replaceAll(layer -> layer instanceof LayerHeldItem ? new LayerCustomHeldItem(renderer) : layer);
        }
        if (Loader.isModLoaded("weaponmaster_ydm")) {
            layers.add(new HumanoidItemLayer());
        }
    }

    private static ModelPart bendsArm(ModelBiped model, float x) {
        ModelPart arm = new ModelPart(model, "arm");
        arm.setRotationPoint(x, 2.0F, 0.0F);
        arm.extension = new ModelPart(model, "forearm");
        return arm;
    }

    /** Connects the client: its own player, and each player on the server seen from both sides. */
    public static EntityPlayerSP join(Minecraft minecraft) {
        // Each Minecraft is made current in turn, where the game holds a single instance.
        minecraft.makeCurrent();
        int id = nextEntityId++;
        EntityPlayerMP serverPlayer = new EntityPlayerMP(server, id);
        WorldClient world = new WorldClient();
        minecraft.connection = new NetHandlerPlayServer(serverPlayer, minecraft);
        minecraft.field_71441_e = world;
        minecraft.field_71439_g = new EntityPlayerSP(world, id);
        world.field_73010_i.add(minecraft.field_71439_g);
        // Every client sees every player at once, with no spawn packets or tracking range as in
        // the game.
        for (EntityPlayer other : server.field_73010_i) {
            world.field_73010_i.add(new EntityOtherPlayerMP(world, other.func_145782_y()));
            WorldClient otherWorld = ((EntityPlayerMP) other).field_71135_a.client.field_71441_e;
            if (otherWorld != null) {
                otherWorld.field_73010_i.add(new EntityOtherPlayerMP(otherWorld, id));
            }
        }
        server.field_73010_i.add(serverPlayer);
        return minecraft.field_71439_g;
    }

    /** Leaves the server, as a disconnect does. */
    public static void leave(Minecraft minecraft) {
        server.field_73010_i.remove(minecraft.connection.field_147369_b);
        minecraft.disconnect();
    }

    /** One render frame, the given time after the last. */
    public static void frame(Minecraft minecraft, long millis) {
        Minecraft.advanceSystemTime(millis);
        // Partial ticks are always 0 here, while the game passes the elapsed fraction of a tick.
        minecraft.runFrame(0.0F);
    }
}
