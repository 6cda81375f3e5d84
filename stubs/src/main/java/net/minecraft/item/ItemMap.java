// Stand-in for Minecraft 1.12.2's ItemMap, the filled map (see README).
package net.minecraft.item;

public class ItemMap extends Item {
}
