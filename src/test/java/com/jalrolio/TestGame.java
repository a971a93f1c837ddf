package com.jalrolio;

import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * The one game all tests share, started as the host starts it: the mod's entrypoints run once, then the server
 * and the client. Each test takes players with names of its own, so the mod's static state never mixes them.
 */
public final class TestGame {
    public static final MinecraftServer SERVER = Knot.startServer();
    public static final class_310 CLIENT = Knot.startClient();
    private static int players;

    private TestGame() {
    }

    /** A new player on the server, with no client. */
    public static class_3222 join(String name) {
        return SERVER.method_3760().connect(name + players++, null);
    }

    /** A new player, joined through the client. */
    public static class_3222 joinOnClient(String name) {
        return CLIENT.connect(SERVER, name + players++);
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) SERVER.tick();
    }

    /** Everything the player was sent in chat, one line per message. */
    public static String chat(class_3222 player) {
        return text(player.getMessages());
    }

    public static String text(List<class_2561> messages) {
        return messages.stream().map(class_2561::getString).collect(Collectors.joining("\n"));
    }
}
