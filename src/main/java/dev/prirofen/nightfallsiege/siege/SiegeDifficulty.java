/*
 * Defines three siege tiers, each with a numeric level and a lowercase id that ModItems uses in
 * war-cache registry names.
 */
package dev.prirofen.nightfallsiege.siege;

public enum SiegeDifficulty {
    WATCH(1, "watch"),
    ASSAULT(2, "assault"),
    CATACLYSM(3, "cataclysm");

    private final int level;
    private final String id;

    SiegeDifficulty(int level, String id) {
        this.level = level;
        this.id = id;
    }

    public int level() {
        return level;
    }

    public String id() {
        return id;
    }

    /**
     * Values of 1 or less, including zero and negatives, map to WATCH, exactly 2 maps to ASSAULT,
     * and anything 3 or higher maps to CATACLYSM.
     */
    public static SiegeDifficulty byLevel(int level) {
        return level <= 1 ? WATCH : level == 2 ? ASSAULT : CATACLYSM;
    }
}
