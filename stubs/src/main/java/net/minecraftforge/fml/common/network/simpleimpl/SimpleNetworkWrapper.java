// Stand-in for Forge 1.12.2's SimpleNetworkWrapper (see README): each message goes to bytes and a copy read back
// from them reaches the other side's handler; one JVM plays the server and every client.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    private final Map<Integer, Class<? extends IMessage>> types = new HashMap<>();
    private final Map<Class<?>, Integer> discriminators = new HashMap<>();
    private final Map<Side, Map<Class<?>, IMessageHandler<IMessage, ?>>> handlers = new EnumMap<>(Side.class);

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int discriminator, Side side) {
        types.put(discriminator, type);
        discriminators.put(type, discriminator);
        try {
            handlers.computeIfAbsent(side, key -> new HashMap<>()).put(type, (IMessageHandler<IMessage, ?>) handler.newInstance());
        } catch (ReflectiveOperationException exception) {
            throw new IllegalArgumentException(exception);
        }
    }

    public void sendToServer(IMessage message) {
        NetHandlerPlayServer connection = Minecraft.func_71410_x().connection;
        if (connection != null) {
            // Runs the server handler at once on the calling thread, where Forge sends a packet
            // that is handled later on its network thread.
            deliver(message, new MessageContext(connection, Side.SERVER));
        }
    }

    /** The player's client receives it; while its handler runs, that client is the current one. */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        Minecraft sender = Minecraft.func_71410_x();
        player.field_71135_a.client.makeCurrent();
        try {
            deliver(message, new MessageContext(null, Side.CLIENT));
        } finally {
            sender.makeCurrent();
        }
    }

    public void sendToAllTracking(IMessage message, Entity entity) {
        for (EntityPlayer player : ((WorldServer) entity.field_70170_p).func_73039_n().getTrackingPlayers(entity)) {
            sendTo(message, (EntityPlayerMP) player);
        }
    }

    private void deliver(IMessage message, MessageContext context) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminators.get(message.getClass()));
        message.toBytes(buf);
        IMessageHandler<IMessage, ?> handler = handlers.getOrDefault(context.side, new HashMap<>()).get(message.getClass());
        if (handler == null) {
            return;
        }
        try {
            IMessage copy = types.get((int) buf.readByte()).newInstance();
            copy.fromBytes(buf);
            // The handler's reply is dropped, while Forge sends a non-null reply back to the
            // sender.
            handler.onMessage(copy, context);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException(exception);
        }
    }
}
