// Stand-in for Minecraft 1.12.2's Item (see README).
package net.minecraft.item;

public class Item {
}
