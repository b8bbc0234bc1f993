// Stand-in for Minecraft's DataComponentType: the key of a component kept on an item stack.
package net.minecraft.core.component;

public final class DataComponentType<T> {}
