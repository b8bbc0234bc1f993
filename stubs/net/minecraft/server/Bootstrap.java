// Stand-in for Minecraft's Bootstrap: the vanilla items, and the vanilla mobs that the siege waves name, all plain monsters here.
package net.minecraft.server;

import java.util.Objects;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Items;

public final class Bootstrap {
    private static final String[] MOBS = {"zombie", "husk", "zombie_villager", "witch", "skeleton", "stray", "wither_skeleton", "spider", "cave_spider", "enderman", "vindicator"};

    public static void bootStrap() {
        Objects.requireNonNull(Items.ARROW);
        for (String mob : MOBS) {
            ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(mob));
            // Every mob here shares one size and one speed; Minecraft gives each its own class,
            // size and attributes.
            EntityType<Monster> type = EntityType.Builder.<Monster>of(Monster::new, MobCategory.MONSTER).sized(0.6F, 1.95F).build(key);
            type.attributes = Monster.createMonsterAttributes().add(Attributes.MOVEMENT_SPEED, 0.23).build();
            BuiltInRegistries.ENTITY_TYPE.register(key.location(), type);
        }
    }

    private Bootstrap() {}
}
