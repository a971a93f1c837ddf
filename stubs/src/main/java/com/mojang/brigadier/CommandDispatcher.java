// Stand-in for Brigadier's CommandDispatcher: a tree of literals and arguments; input is split on spaces,
// each word is matched against the children of the node reached, and the last node's command is run.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public CommandNode<S> getRoot() {
        return root;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : input.trim().split(" +")) {
            CommandNode<S> next = null;
            // Unlike Brigadier, this stub never checks a node's requirement against the source. A
            // word that matches no literal goes to the first argument child, with no other branch
            // tried.
            for (CommandNode<S> child : node.getChildren()) {
                if (child.getType() == null ? child.getName().equals(word) : next == null) next = child;
            }
            if (next == null) throw new CommandSyntaxException(node == root ? "Unknown or incomplete command, see below for error" : "Incorrect argument for command");
            if (next.getType() != null) arguments.put(next.getName(), next.getType().parse(word));
            node = next;
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command, see below for error");
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
