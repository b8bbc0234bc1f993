// Stand-in for Minecraft's Component: literal or translated text, resolved from the lang files; the style is kept, not drawn.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.server.packs.resources.ResourceManager;

public final class Component {
    private static Map<String, String> language;
    private final String text;
    private final Object[] args;
    private final boolean translated;
    private ChatFormatting style;

    private Component(String text, Object[] args, boolean translated) { this.text = text; this.args = args; this.translated = translated; }

    public static Component translatable(String key, Object... args) { return new Component(key, args, true); }

    public static Component literal(String text) { return new Component(text, new Object[0], false); }

    /**
     * Each call replaces the style here; Minecraft merges the formatting into the existing style.
     */
    public Component withStyle(ChatFormatting style) { this.style = style; return this; }

    public ChatFormatting getStyle() { return style; }

    public String getString() {
        if (!translated) return text;
        Object[] resolved = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : String.valueOf(arg)).toArray();
        // String.format does the filling here; Minecraft accepts only %s and %n$s placeholders.
        return String.format(language().getOrDefault(text, text), resolved);
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            ResourceManager.listJson("assets", "lang").forEach((id, json) -> {
                if (id.path().equals("en_us")) json.getAsJsonObject().entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
            });
        }
        return language;
    }
}
