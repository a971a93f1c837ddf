// Stand-in for the game's ClientPlayNetworkHandler (class_634): the client's connection to the server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_634 {
    private final MinecraftServer server;

    public class_634(MinecraftServer server) {
        this.server = server;
    }

    /** The server's object for this connection's player. */
    public class_3222 getPlayer() {
        return server.method_3760().method_14571().stream()
                .filter(player -> player.field_13987 != null && player.field_13987.isFor(this)).findFirst().orElse(null);
    }

    public void method_45730(String command) {
        class_3222 player = getPlayer();
        server.getCommandManager().execute(player.getCommandSource(), command);
    }
}
