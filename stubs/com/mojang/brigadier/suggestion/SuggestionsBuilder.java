// Stand-in for Brigadier's SuggestionsBuilder: the part of the word typed so far.
package com.mojang.brigadier.suggestion;

public record SuggestionsBuilder(String remaining) {
    public String getRemaining() { return remaining; }
}
