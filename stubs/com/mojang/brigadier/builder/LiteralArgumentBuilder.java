// Stand-in for Brigadier's LiteralArgumentBuilder: a node matched by its exact word.
package com.mojang.brigadier.builder;

public final class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private LiteralArgumentBuilder(String literal) { super(literal); }

    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    @Override
    public Object parse(String word) { return word.equals(getName()) ? word : null; }
}
