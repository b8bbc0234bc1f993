// Stand-in for Minecraft's EntityType: makes entities of one kind, with their height and attributes.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    final float height;
    /** Set by the host from EntityAttributeCreationEvent. */
    public AttributeSupplier attributes;
    private final EntityFactory<T> factory;

    private EntityType(EntityFactory<T> factory, float height) { this.factory = factory; this.height = height; }

    public T create(Level level, EntitySpawnReason reason) { return factory.create(this, level); }

    /**
     * Only height is kept: width, fire immunity and tracking range are ignored, and build drops
     * the key, all of which Minecraft's builder records.
     */
    public static final class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }

        public Builder<T> sized(float width, float height) { this.height = height; return this; }

        public Builder<T> fireImmune() { return this; }

        public Builder<T> clientTrackingRange(int range) { return this; }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(factory, height); }
    }
}
