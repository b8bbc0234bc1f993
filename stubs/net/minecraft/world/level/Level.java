// Stand-in for Minecraft's Level: blocks in a map (air where unset), entities in a list ticked in order, a game clock and the time of day. Sounds are not played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Random random = new Random();
    private long gameTime;
    private long dayTime;

    public boolean isClientSide() { return false; }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    /**
     * Flags ignored and always true; Minecraft returns false when nothing changed.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (state.is(Blocks.AIR)) blocks.remove(pos); else blocks.put(pos, state);
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }

    public boolean removeBlock(BlockPos pos, boolean moving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }

    /** One above the highest block of the column; the bottom of the world where the column is empty. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        // Heightmap type ignored; every block counts, so leaves would too.
        return blocks.keySet().stream().filter(pos -> pos.getX() == x && pos.getZ() == z).mapToInt(pos -> pos.getY() + 1).max().orElse(-64);
    }

    public void playSound(Entity player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    /** The client's copy of an entity is the server's here (one process), so it handles the event at once. */
    public void broadcastEntityEvent(Entity entity, byte id) { entity.handleEntityEvent(id); }

    public List<Entity> getAllEntities() { return List.copyOf(entities); }

    public Entity getEntity(int id) { return entities.stream().filter(entity -> entity.getId() == id).findFirst().orElse(null); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, entity -> true); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(entity -> !entity.isRemoved() && type.isInstance(entity) && box.contains(entity.position())).map(type::cast).filter(filter).toList();
    }

    public Random getRandom() { return random; }

    public long getGameTime() { return gameTime; }

    public long getDayTime() { return dayTime; }

    public void setDayTime(long time) { dayTime = time; }

    /** Host: one tick of the clock and of every entity. */
    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity entity : getAllEntities()) if (!entity.isRemoved()) entity.tick();
        entities.removeIf(Entity::isRemoved);
    }
}
