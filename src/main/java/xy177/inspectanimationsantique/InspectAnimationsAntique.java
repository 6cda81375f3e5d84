/*
 * Registers the mod, opens the one animation channel on both sides, and on the client adds the
 * Inspect key binding, the client event handler and the first-person body compatibility. Messages
 * can be neither sent nor handled until preInit has registered them here.
 */
package xy177.inspectanimationsantique;

import org.apache.logging.log4j.Logger;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

import xy177.inspectanimationsantique.client.ClientAnimationController;
import xy177.inspectanimationsantique.client.ClientEventHandler;
import xy177.inspectanimationsantique.client.compat.FirstPersonBodyCompatibility;
import xy177.inspectanimationsantique.network.AnimationMessage;

@Mod(modid = InspectAnimationsAntique.MODID, name = "Inspect Animations Antique", version = "1.0.0",
        acceptedMinecraftVersions = "[1.12.2]")
public class InspectAnimationsAntique {
    public static final String MODID = "inspect_animations_antique";
    /** Carries each player's animation starts and stops through the server to the players who see them. */
    public static final SimpleNetworkWrapper NETWORK = NetworkRegistry.INSTANCE.newSimpleChannel("inspect_anim_antique");

    /**
     * Null until preInit assigns it, so nothing may log before then.
     */
    public static Logger LOGGER;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        LOGGER = event.getModLog();
        // The server relays the message and the clients play it, so both sides know it.
        NETWORK.registerMessage(AnimationMessage.Handler.class, AnimationMessage.class, 0, Side.SERVER);
        // Each side keeps its own discriminator table, so id 0 can map to the same message on both
        // sides.
        NETWORK.registerMessage(AnimationMessage.Handler.class, AnimationMessage.class, 0, Side.CLIENT);
        // ClientRegistry and the client classes exist only on the client, so a dedicated server
        // skips these calls.
        if (event.getSide().isClient()) {
            ClientRegistry.registerKeyBinding(ClientAnimationController.INSPECT_KEY);
            MinecraftForge.EVENT_BUS.register(new ClientEventHandler());
            FirstPersonBodyCompatibility.initialize();
        }
    }
}
