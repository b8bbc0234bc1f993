// Stand-in for Minecraft's GsonHelper: typed reads of JSON members, with or without a default.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

/**
 * Member types go unchecked: Gson converts, so "5" reads as an int, where Minecraft throws
 * JsonSyntaxException.
 */
public final class GsonHelper {
    public static String getAsString(JsonObject json, String key) { return member(json, key).getAsString(); }

    public static String getAsString(JsonObject json, String key, String fallback) { return json.has(key) ? json.get(key).getAsString() : fallback; }

    public static int getAsInt(JsonObject json, String key) { return member(json, key).getAsInt(); }

    public static int getAsInt(JsonObject json, String key, int fallback) { return json.has(key) ? json.get(key).getAsInt() : fallback; }

    public static boolean getAsBoolean(JsonObject json, String key, boolean fallback) { return json.has(key) ? json.get(key).getAsBoolean() : fallback; }

    private static JsonElement member(JsonObject json, String key) {
        if (!json.has(key)) throw new JsonSyntaxException("Missing " + key);
        return json.get(key);
    }

    private GsonHelper() {}
}
