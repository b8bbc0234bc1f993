// Stand-in for Minecraft's Entity: position, rotation, motion, persistent data and save/load; no physics.
package net.minecraft.world.entity;

import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;
    protected final Random random = new Random();
    public int tickCount;
    private final EntityType<?> type;
    private final Level level;
    private final int id = ++nextId;
    private final UUID uuid = UUID.randomUUID();
    /**
     * Never written by saveWithoutId here, so it is lost on save and load, unlike Forge, which
     * saves it with the entity.
     */
    private final CompoundTag persistentData = new CompoundTag();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean removed, invulnerable;

    protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    /**
     * Counts ticks inside tick, where Minecraft's level counts them before calling tick.
     */
    public void tick() { tickCount++; }

    /** Host: an event the server sent to the clients' copy of this entity (the host's own events only show on screen). */
    public void handleEntityEvent(byte id) {}

    public EntityType<?> getType() { return type; }

    public Level level() { return level; }

    public int getId() { return id; }

    public UUID getUUID() { return uuid; }

    public Random getRandom() { return random; }

    public CompoundTag getPersistentData() { return persistentData; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public Vec3 position() { return new Vec3(x, y, z); }

    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

    public float getBbHeight() { return type == null ? 0 : type.height; }

    public double getEyeY() { return y + getBbHeight() * 0.85; }

    public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }

    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public void snapTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); this.yRot = yRot; this.xRot = xRot; }

    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }

    public float getYRot() { return yRot; }

    public void setYRot(float yRot) { this.yRot = yRot; }

    public void setXRot(float xRot) { this.xRot = xRot; }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }

    public void setDeltaMovement(double dx, double dy, double dz) { setDeltaMovement(new Vec3(dx, dy, dz)); }

    public double distanceToSqr(double px, double py, double pz) { return (x - px) * (x - px) + (y - py) * (y - py) + (z - pz) * (z - pz); }

    public double distanceToSqr(Entity other) { return distanceToSqr(other.x, other.y, other.z); }

    public boolean isSpectator() { return false; }

    /**
     * True for every entity here; Minecraft's Entity returns false, and subclasses such as
     * LivingEntity override it.
     */
    public boolean isPushable() { return true; }

    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }

    public boolean isInvulnerable() { return invulnerable; }

    public void discard() { removed = true; }

    public boolean isRemoved() { return removed; }

    public boolean isAlive() { return !removed; }

    /**
     * Spawns even an empty stack and sets no pickup delay; Minecraft returns null for an empty
     * stack.
     */
    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(item);
        return item;
    }

    /** Host: saves what the entity adds to its save data. */
    public void saveWithoutId(ValueOutput output) { addAdditionalSaveData(output); }

    /** Host: loads what the entity reads from its save data. */
    public void load(ValueInput input) { readAdditionalSaveData(input); }

    protected void addAdditionalSaveData(ValueOutput output) {}

    protected void readAdditionalSaveData(ValueInput input) {}
}
