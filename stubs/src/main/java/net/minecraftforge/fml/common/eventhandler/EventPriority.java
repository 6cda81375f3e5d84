// Stand-in for Forge 1.12.2's EventPriority (see README): handlers run from HIGHEST to LOWEST.
package net.minecraftforge.fml.common.eventhandler;

public enum EventPriority {
    HIGHEST,
    HIGH,
    NORMAL,
    LOW,
    LOWEST
}
