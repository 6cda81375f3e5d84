package xy177.inspectanimationsantique.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

import xy177.inspectanimationsantique.InspectAnimationsAntique;
import xy177.inspectanimationsantique.animation.AnimationState;
import xy177.inspectanimationsantique.animation.InspectAnimation;
import xy177.inspectanimationsantique.client.ClientAnimationController;

/**
 * A player's animation start, or its stop as NONE, with the loop's duration and the loops so that a receiver plays
 * it alike. A client sends its own; the server passes it on to the players who can see the sender.
 */
public class AnimationMessage implements IMessage {
    private int entityId;
    private InspectAnimation animation;
    private int duration;
    private int maxLoops;

    /** Forge builds each received message with this constructor before reading it. */
    public AnimationMessage() {
    }

    public AnimationMessage(int entityId, AnimationState state) {
        this.entityId = entityId;
        this.animation = state.getAnimation();
        this.duration = state.getDuration();
        this.maxLoops = state.getMaxLoops();
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        entityId = buf.readInt();
        animation = InspectAnimation.values()[buf.readByte()];
        duration = buf.readInt();
        maxLoops = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(entityId);
        buf.writeByte(animation.ordinal());
        buf.writeInt(duration);
        buf.writeInt(maxLoops);
    }

    public static class Handler implements IMessageHandler<AnimationMessage, IMessage> {
        @Override
        public IMessage onMessage(AnimationMessage message, MessageContext ctx) {
            if (ctx.side == Side.SERVER) {
                // The id comes from the sender's connection, so a client speaks only for its own player.
                EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
                message.entityId = player.func_145782_y();
                // Handlers run on the network thread, and the players who see the sender are the server thread's to read.
                ((WorldServer) player.field_70170_p).func_152344_a(() -> InspectAnimationsAntique.NETWORK.sendToAllTracking(message, player));
            } else {
                ClientAnimationController.receive(message.entityId, message.animation, message.duration, message.maxLoops);
            }
            return null;
        }
    }
}
