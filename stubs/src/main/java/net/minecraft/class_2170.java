// Stand-in for the game's CommandManager (class_2170): builds the dispatcher with the vanilla /effect command,
// fires CommandRegistrationCallback, and runs typed commands; a syntax error reaches the source as an error.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170() {
        ArgumentType<class_2960> effectId = class_2960::new;
        dispatcher.register(method_9247("effect")
                .then(method_9247("give").then(method_9244("targets", class_2186.method_9305()).then(method_9244("effect", effectId).executes(context -> {
                    class_3222 target = class_2186.method_9315(context, "targets");
                    class_1291 effect = class_7923.field_41174.get(context.getArgument("effect", class_2960.class));
                    if (effect == null) throw new CommandSyntaxException("Unknown effect");
                    // Only the targets and effect arguments exist here, without the game's
                    // optional seconds, amplifier and hideParticles, so each effect lasts 600
                    // ticks at amplifier 0 with particles shown, which are the game's defaults.
                    target.method_6092(new class_1293(effect, 600, 0, false, true, true));
                    context.getSource().method_9226(() -> class_2561.method_43470("Applied effect ").method_10852(effect.getName())
                            .method_10852(class_2561.method_43470(" to " + target.method_5477().getString())), true);
                    return 1;
                }))))
                .then(method_9247("clear").then(method_9244("targets", class_2186.method_9305()).executes(context -> {
                    class_3222 target = class_2186.method_9315(context, "targets");
                    if (!target.method_6012()) throw new CommandSyntaxException("Target has no effects to remove");
                    context.getSource().method_9226(() -> class_2561.method_43470("Removed every effect from " + target.method_5477().getString()), true);
                    return 1;
                }))));
        // The callback fires once with an empty registry access and always as a dedicated
        // environment, whatever kind of server this is.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() {
        }, class_5364.DEDICATED);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<class_2168> getDispatcher() {
        return dispatcher;
    }

    /** Runs a command as typed, with or without its slash; returns its result, 0 when it failed. */
    public int execute(class_2168 source, String command) {
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
            return 0;
        }
    }

    public enum class_5364 {
        ALL, DEDICATED, INTEGRATED
    }
}
