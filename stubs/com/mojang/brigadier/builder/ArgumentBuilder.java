// Stand-in for Brigadier's ArgumentBuilder, which here is also the command node: children, requirement and command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final String name;
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    protected ArgumentBuilder(String name) { this.name = name; }

    public T then(ArgumentBuilder<S, ?> argument) { arguments.add(argument); return self(); }

    public T requires(Predicate<S> requirement) { this.requirement = requirement; return self(); }

    public T executes(Command<S> command) { this.command = command; return self(); }

    public String getName() { return name; }

    public List<ArgumentBuilder<S, ?>> getArguments() { return arguments; }

    public Predicate<S> getRequirement() { return requirement; }

    public Command<S> getCommand() { return command; }

    /** The value this node reads from the word, or null when the word is not for this node. */
    public abstract Object parse(String word) throws CommandSyntaxException;

    @SuppressWarnings("unchecked")
    private T self() { return (T) this; }
}
