// Stand-in for Brigadier's CommandDispatcher: holds the command tree, parses input against it and runs the matched command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralCommandNode<S> root = new LiteralCommandNode<>("", null, s -> true);
    public CommandDispatcher() {}
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader r = new StringReader(input);
        Map<String, Object> args = new LinkedHashMap<>();
        CommandNode<S> node = root;
        while (r.canRead()) {
            int start = r.getCursor();
            CommandNode<S> next = null;
            CommandSyntaxException error = null;
            int errors = 0;
            boolean hidden = false;
            for (CommandNode<S> child : relevant(node, r)) {
                if (!child.canUse(source)) { hidden = true; continue; }
                r.setCursor(start);
                Map<String, Object> parsed = new LinkedHashMap<>(args);
                try {
                    child.parse(r, parsed);
                    if (r.canRead() && r.peek() != ' ') throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
                } catch (CommandSyntaxException e) {
                    if (errors++ == 0) error = e;
                    continue;
                }
                // The first child whose word parses is taken and is not revisited if later words
                // fail, unlike Brigadier, which parses every candidate branch and keeps the best.
                next = child;
                args = parsed;
                break;
            }
            if (next == null) {
                r.setCursor(start);
                if (errors == 1) throw error;
                if (hidden) throw new CommandSyntaxException("Unknown or incomplete command");
                break;
            }
            node = next;
            if (!r.canRead(2)) break;
            r.skip();
        }
        if (r.canRead()) throw new CommandSyntaxException(node == root ? "Unknown or incomplete command" : "Incorrect argument for command");
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.getCommand().run(new CommandContext<>(source, args));
    }
    private List<CommandNode<S>> relevant(CommandNode<S> node, StringReader r) {
        String rest = r.getRemaining();
        int space = rest.indexOf(' ');
        CommandNode<S> literal = node.getChild(space < 0 ? rest : rest.substring(0, space));
        return literal instanceof LiteralCommandNode ? List.of(literal) : node.getChildren().stream().filter(c -> !(c instanceof LiteralCommandNode)).toList();
    }
}
