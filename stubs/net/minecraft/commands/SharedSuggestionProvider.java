// Stand-in for Minecraft's SharedSuggestionProvider: offers the words that start with what was typed.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public interface SharedSuggestionProvider {
    static CompletableFuture<Suggestions> suggest(Stream<String> words, SuggestionsBuilder builder) {
        // Case-sensitive here, unlike Minecraft.
        return CompletableFuture.completedFuture(new Suggestions(words.filter(word -> word.startsWith(builder.getRemaining())).toList()));
    }
}
