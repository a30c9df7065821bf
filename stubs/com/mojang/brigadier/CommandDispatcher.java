// Stand-in for Brigadier's dispatcher: walks the typed words down the registered command tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S>> roots = new ArrayList<>();
    public void register(ArgumentBuilder<S> command) { roots.add(command); }
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S>> nodes = roots;
        ArgumentBuilder<S> node = null;
        for (String word : input.trim().split("\\s+")) {
            // Takes the first child in registration order that is an argument or a matching
            // literal; Brigadier prefers a matching literal.
            node = nodes.stream().filter(n -> n.type != null || n.name.equals(word)).findFirst().orElse(null);
            if (node == null) break;
            if (node.type != null) arguments.put(node.name, node.type.parse(word));
            nodes = node.children;
        }
        if (node == null || node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
