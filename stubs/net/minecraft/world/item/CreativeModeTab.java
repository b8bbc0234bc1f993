// Stand-in for Minecraft's CreativeModeTab: the items its generator lists; title and icon only show on a screen.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

/**
 * Tab that keeps only its generator: the title and icon are dropped, and each getDisplayItems call
 * runs the generator again.
 */
public final class CreativeModeTab {
    public interface Output { void accept(ItemLike item); }

    public interface DisplayItemsGenerator { void accept(ItemDisplayParameters parameters, Output output); }

    public record ItemDisplayParameters() {}

    private final DisplayItemsGenerator generator;

    private CreativeModeTab(DisplayItemsGenerator generator) { this.generator = generator; }

    public static Builder builder() { return new Builder(); }

    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        generator.accept(new ItemDisplayParameters(), item -> items.add(new ItemStack(item)));
        return items;
    }

    public static final class Builder {
        private DisplayItemsGenerator generator;

        public Builder title(Component title) { return this; }

        public Builder icon(Supplier<ItemStack> icon) { return this; }

        public Builder displayItems(DisplayItemsGenerator generator) { this.generator = generator; return this; }

        public CreativeModeTab build() { return new CreativeModeTab(generator); }
    }
}
