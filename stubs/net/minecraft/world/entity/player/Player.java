// Stand-in for Minecraft's Player: inventory, abilities, cooldowns and the messages received; each tick ticks the carried stacks.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Player that keeps the system messages it receives in a list instead of sending them, with luck
 * fixed at 0.
 */
public abstract class Player extends LivingEntity {
    public record Message(Component text, boolean actionBar) {}

    public final List<Message> messages = new ArrayList<>();
    private final String name;
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private boolean shiftKeyDown;

    protected Player(Level level, String name) { super(null, level); this.name = name; }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
        for (int slot = 0; slot < Inventory.SIZE; slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (!stack.isEmpty() && level() instanceof ServerLevel level) stack.getItem().inventoryTick(stack, level, this, slot == inventory.getSelectedSlot() ? EquipmentSlot.MAINHAND : null);
        }
    }

    @Override
    public float getBbHeight() { return 1.8F; }

    public String getScoreboardName() { return name; }

    public Inventory getInventory() { return inventory; }

    public Abilities getAbilities() { return abilities; }

    public ItemCooldowns getCooldowns() { return cooldowns; }

    /**
     * The hand is ignored in this stub, so both hands give the selected slot, while Minecraft
     * keeps a separate off-hand slot.
     */
    public ItemStack getItemInHand(InteractionHand hand) { return inventory.getItem(inventory.getSelectedSlot()); }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    public float getLuck() { return 0; }

    public void sendSystemMessage(Component message) { sendSystemMessage(message, false); }

    public void sendSystemMessage(Component message, boolean actionBar) { messages.add(new Message(message, actionBar)); }

    public ItemEntity drop(ItemStack stack, boolean throwRandomly) { return spawnAtLocation((ServerLevel) level(), stack); }
}
