// Stand-in for Forge 1.12.2's NetworkRegistry (see README).
package net.minecraftforge.fml.common.network;

import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
    INSTANCE;

    /** The game's custom payload packet carries channel names of at most 20 characters. */
    public SimpleNetworkWrapper newSimpleChannel(String name) {
        if (name.length() > 20) {
            throw new IllegalArgumentException("Channel name too long: " + name);
        }
        return new SimpleNetworkWrapper();
    }
}
