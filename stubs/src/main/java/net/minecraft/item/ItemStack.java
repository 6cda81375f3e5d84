// Stand-in for Minecraft 1.12.2's ItemStack (see README): an item and a count; the stand-in has no NBT tags.
package net.minecraft.item;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack(null, 0);
    private final Item item;
    private final int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean func_190926_b() {
        return item == null || count <= 0;
    }

    public Item func_77973_b() {
        return func_190926_b() ? null : item;
    }

    public int func_190916_E() {
        return func_190926_b() ? 0 : count;
    }

    public ItemStack func_77946_l() {
        return new ItemStack(item, count);
    }

    public static boolean func_77989_b(ItemStack stackA, ItemStack stackB) {
        return func_179545_c(stackA, stackB) && stackA.func_190916_E() == stackB.func_190916_E();
    }

    public static boolean func_179545_c(ItemStack stackA, ItemStack stackB) {
        return stackA.func_77973_b() == stackB.func_77973_b();
    }

    /**
     * Compares only emptiness, while the game compares the stacks' NBT tags, which this stub
     * lacks.
     */
    public static boolean func_77970_a(ItemStack stackA, ItemStack stackB) {
        return stackA.func_190926_b() == stackB.func_190926_b();
    }
}
