// Stand-in for Brigadier's CommandSyntaxException: a parse or dispatch failure whose message is the readable reason.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
