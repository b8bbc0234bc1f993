// Stand-in for Minecraft's SoundEvents: the sounds the mod plays, which are not heard here.
package net.minecraft.sounds;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Holder;

/**
 * Each sound is a fresh object with no id, unlike Minecraft's registered sounds.
 */
public final class SoundEvents {
    public static final SoundEvent WOOD_PLACE = new SoundEvent();
    public static final SoundEvent ENCHANTMENT_TABLE_USE = new SoundEvent();
    public static final SoundEvent CHEST_OPEN = new SoundEvent();
    public static final SoundEvent CROSSBOW_SHOOT = new SoundEvent();
    public static final SoundEvent SKELETON_HORSE_DEATH = new SoundEvent();
    public static final SoundEvent WITCH_CELEBRATE = new SoundEvent();
    public static final SoundEvent ENDERMAN_TELEPORT = new SoundEvent();
    public static final Holder<SoundEvent> NOTE_BLOCK_BASS = Holder.direct(new SoundEvent());
    public static final List<Holder<SoundEvent>> GOAT_HORN_SOUND_VARIANTS = Stream.generate(() -> Holder.direct(new SoundEvent())).limit(8).toList();

    private SoundEvents() {}
}
