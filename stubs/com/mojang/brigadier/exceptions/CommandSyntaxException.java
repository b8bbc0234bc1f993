// Stand-in for Brigadier's CommandSyntaxException: a command that could not be parsed, with its message.
package com.mojang.brigadier.exceptions;

public final class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
