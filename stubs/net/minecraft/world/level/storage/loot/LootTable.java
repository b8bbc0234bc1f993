// Stand-in for Minecraft's LootTable: rolls the pools of a loot table file (weighted minecraft:item entries, minecraft:set_count).
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;

/**
 * Rolls the table's JSON, treating every entry as an item and applying only set_count; conditions,
 * bonus rolls and luck are not used, unlike Minecraft.
 */
public final class LootTable {
    private final JsonObject json;

    public LootTable(JsonObject json) { this.json = json; }

    public List<ItemStack> getRandomItems(LootParams params) {
        List<ItemStack> items = new ArrayList<>();
        if (json == null) return items;
        Random random = params.getLevel().getRandom();
        for (JsonElement element : json.getAsJsonArray("pools")) {
            JsonObject pool = element.getAsJsonObject();
            JsonArray entries = pool.getAsJsonArray("entries");
            int total = 0;
            for (JsonElement entry : entries) total += weight(entry);
            for (int roll = number(pool.get("rolls"), random); roll > 0; roll--) {
                int pick = random.nextInt(total);
                for (JsonElement entry : entries) if ((pick -= weight(entry)) < 0) { items.add(stack(entry.getAsJsonObject(), random)); break; }
            }
        }
        return items;
    }

    private static int weight(JsonElement entry) { return GsonHelper.getAsInt(entry.getAsJsonObject(), "weight", 1); }

    /** A number, or a {min, max} range rolled evenly. */
    private static int number(JsonElement value, Random random) {
        if (value.isJsonPrimitive()) return value.getAsInt();
        int min = value.getAsJsonObject().get("min").getAsInt();
        // A range ignores any type field and is always rolled evenly, e.g. min 1 and max 3 give 1
        // + nextInt(3).
        return min + random.nextInt(value.getAsJsonObject().get("max").getAsInt() - min + 1);
    }

    private static ItemStack stack(JsonObject entry, Random random) {
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(GsonHelper.getAsString(entry, "name"))));
        if (entry.has("functions")) for (JsonElement function : entry.getAsJsonArray("functions")) {
            if (GsonHelper.getAsString(function.getAsJsonObject(), "function").equals("minecraft:set_count")) stack.setCount(number(function.getAsJsonObject().get("count"), random));
        }
        return stack;
    }
}
