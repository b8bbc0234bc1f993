/*
 * An item that, used on a block face, places a Dawn Ballista in the cell beside that face if both
 * that cell and the one above can be replaced, then uses up one kit unless the player builds
 * instantly.
 */
package dev.prirofen.nightfallsiege.item;

import dev.prirofen.nightfallsiege.entity.DawnBallistaEntity;
import dev.prirofen.nightfallsiege.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public final class BallistaKitItem extends Item {
    public BallistaKitItem(Properties properties) { super(properties); }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // The client only reports success; the entity is created and placed on the server.
        Level level = context.getLevel(); if (level.isClientSide()) return InteractionResult.SUCCESS;
        BlockPos origin = context.getClickedPos().relative(context.getClickedFace());
        // The ballista needs two free cells. Clicking the east face of 2 64 2 checks 3 64 2 and 3
        // 65 2, and any solid block there fails without using the kit.
        for (int y = 0; y <= 1; y++) if (!level.getBlockState(origin.above(y)).canBeReplaced()) return InteractionResult.FAIL;
        DawnBallistaEntity ballista = ModEntities.DAWN_BALLISTA.get().create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        if (ballista == null) return InteractionResult.FAIL;
        // Centred on the block in x and z, standing on its floor, with yaw and pitch zero.
        ballista.snapTo(origin.getX() + 0.5, origin.getY(), origin.getZ() + 0.5, 0.0F, 0.0F);
        level.addFreshEntity(ballista);
        // A context with no player still shrinks the stack.
        if (context.getPlayer() == null || !context.getPlayer().getAbilities().instabuild) context.getItemInHand().shrink(1);
        return InteractionResult.CONSUME;
    }
}
