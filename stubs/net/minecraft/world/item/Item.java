// Stand-in for Minecraft's Item: its properties and the hooks the host calls on use, tick and tooltip.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

/**
 * Item whose properties keep only the stack size and the spawn-egg type; the id, rarity, fire
 * resistance and block prefix do nothing in this stub.
 */
public class Item implements ItemLike {
    public interface TooltipContext { TooltipContext EMPTY = new TooltipContext() {}; }

    private final int maxStackSize;

    public Item(Properties properties) { maxStackSize = properties.maxStackSize; }

    @Override
    public Item asItem() { return this; }

    public int getDefaultMaxStackSize() { return maxStackSize; }

    public ItemStack getDefaultInstance() { return new ItemStack(this); }

    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {}

    public boolean isFoil(ItemStack stack) { return false; }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {}

    public static class Properties {
        int maxStackSize = 64;
        EntityType<?> spawnEgg;

        public Properties setId(ResourceKey<Item> id) { return this; }

        public Properties useBlockDescriptionPrefix() { return this; }

        public Properties rarity(Rarity rarity) { return this; }

        public Properties fireResistant() { return this; }

        public Properties stacksTo(int maxStackSize) { this.maxStackSize = maxStackSize; return this; }

        /**
         * Here this only limits stacks to 1, while Minecraft also sets the maximum damage.
         */
        public Properties durability(int durability) { return stacksTo(1); }

        public Properties spawnEgg(EntityType<?> type) { spawnEgg = type; return this; }
    }
}
