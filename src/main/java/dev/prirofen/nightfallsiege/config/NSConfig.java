/*
 * Declares the mod's Forge config spec: siege settings under a "sieges" section and the shard drop
 * chance under "rewards". Each value is created through the shared builder inside the static
 * block, with a default and a closed range. `SPEC` is built last, after every value has been
 * defined.
 */
package dev.prirofen.nightfallsiege.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class NSConfig {
    /**
     * Used only while the static block runs; each push must be matched by a pop before `build`.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.DoubleValue SHARD_DROP_CHANCE;
    public static final ForgeConfigSpec.BooleanValue NATURAL_SIEGES;
    public static final ForgeConfigSpec.DoubleValue NIGHTLY_TRIGGER_CHANCE;
    public static final ForgeConfigSpec.IntValue PARTICIPANT_RADIUS;
    /**
     * Stored under the key "spawnRadius", not a name matching this field, so existing config files
     * use that key.
     */
    public static final ForgeConfigSpec.IntValue BASE_SPAWN_RADIUS;
    public static final ForgeConfigSpec.IntValue WAVE_BREAK_SECONDS;

    public static final ForgeConfigSpec SPEC;

    static {
        BUILDER.push("sieges");
        NATURAL_SIEGES = BUILDER.comment("Allow rare automatic sieges around overworld players near midnight.")
            .define("naturalSieges", true);
        // Default 0.08 means about one eligible night in twelve and a half starts a siege; the
        // range 0 to 1 is a probability.
        NIGHTLY_TRIGGER_CHANCE = BUILDER.comment("Chance checked once per eligible night for a natural siege.")
            .defineInRange("nightlyTriggerChance", 0.08, 0.0, 1.0);
        PARTICIPANT_RADIUS = BUILDER.comment("Players inside this radius join the siege and share completion rewards.")
            .defineInRange("participantRadius", 48, 8, 128);
        BASE_SPAWN_RADIUS = BUILDER.comment("Base distance from the siege heart used for enemy spawns.")
            .defineInRange("spawnRadius", 14, 8, 40);
        WAVE_BREAK_SECONDS = BUILDER.comment("Breathing room before each wave begins.")
            .defineInRange("waveBreakSeconds", 6, 1, 60);
        BUILDER.pop();

        BUILDER.push("rewards");
        SHARD_DROP_CHANCE = BUILDER.comment("Chance for a hostile mob killed by a player to drop a Night Shard.")
            .defineInRange("nightShardDropChance", 0.06, 0.0, 1.0);
        BUILDER.pop();
        // Must stay after the last pop, or values defined later would not be part of the spec.
        SPEC = BUILDER.build();
    }

    private NSConfig() {
    }
}
