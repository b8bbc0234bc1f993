/*
 * An item with no behaviour of its own beyond what Item provides.
 */
package dev.prirofen.nightfallsiege.item;

import net.minecraft.world.item.Item;

public final class WardTotemItem extends Item {
    public WardTotemItem(Properties properties) { super(properties); }
}
