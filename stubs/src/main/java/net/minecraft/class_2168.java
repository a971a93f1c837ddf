// Stand-in for the game's ServerCommandSource (class_2168): who runs a command (a player, or the console when
// there is none) and where its replies go; errors are red.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final Consumer<class_2561> output;

    public class_2168(MinecraftServer server, class_3222 player, Consumer<class_2561> output) {
        this.server = server;
        this.player = player;
        this.output = output;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public boolean method_43737() {
        return player != null;
    }

    public class_3222 method_44023() {
        return player;
    }

    public void method_9213(class_2561 message) {
        output.accept(class_2561.method_43470("").method_10852(message).method_27692(class_124.field_1061));
    }

    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        output.accept(feedbackSupplier.get());
    }
}
