// Stand-in for Forge 1.12.2's FMLPreInitializationEvent (see README).
package net.minecraftforge.fml.common.event;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraftforge.fml.relauncher.Side;

/**
 * Unlike Forge's, no configuration file or directory getters.
 */
public class FMLPreInitializationEvent {
    private final String modId;
    private final Side side;

    public FMLPreInitializationEvent(String modId, Side side) {
        this.modId = modId;
        this.side = side;
    }

    public Logger getModLog() {
        return LogManager.getLogger(modId);
    }

    public Side getSide() {
        return side;
    }
}
