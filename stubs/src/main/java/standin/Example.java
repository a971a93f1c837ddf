// The example, doing the host's part only: starts the stand-in server with the mod loaded and the client, lets the
// players named on the command line join (the first one on the client), then runs each line of standard input,
// "NAME /command" or "NAME action", as that player, and prints what each player is shown: new chat lines, the
// client's title and the screen that opens. Actions: jump, sneak, sprint, swim, fly, walk, turn, look up,
// look down, tick N. The server ticks once after each line.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.class_1313;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.server.MinecraftServer;

public final class Example {
    private static final Map<class_3222, Integer> shown = new IdentityHashMap<>();
    private static class_2561 lastTitle;
    private static class_437 lastScreen;

    public static void main(String[] args) throws IOException {
        if (args.length == 0) {
            System.err.println("usage: bash run-example.sh NAME [NAME...]");
            System.exit(2);
        }
        MinecraftServer server = Knot.startServer();
        class_310 client = Knot.startClient();
        client.connect(server, args[0]);
        for (int i = 1; i < args.length; i++) server.method_3760().connect(args[i], null);
        show(server, client);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.strip().split(" ", 2);
            class_3222 player = server.method_3760().getPlayer(words[0]);
            if (player == null || words.length < 2) {
                System.out.println("? expected NAME /command or NAME action, with NAME a player: " + line);
                continue;
            }
            act(server, client, player, words[1].strip());
            server.tick();
            show(server, client);
        }
    }

    private static void act(MinecraftServer server, class_310 client, class_3222 player, String action) {
        if (action.startsWith("/")) {
            if (client.field_1724 != null && client.field_1724.method_5667().equals(player.method_5667())) {
                client.field_1724.field_3944.method_45730(action.substring(1));
            } else {
                server.getCommandManager().execute(player.getCommandSource(), action);
            }
            return;
        }
        switch (action.split(" ")[0]) {
            case "jump" -> player.method_6043();
            case "sneak" -> player.setSneaking(!player.method_5715());
            case "sprint" -> player.method_5728(!player.method_5624());
            case "swim" -> {
                player.setTouchingWater(true);
                player.method_5796(true);
            }
            case "fly" -> player.method_31549().field_7479 = true;
            case "walk" -> player.method_5784(class_1313.field_6308, new class_243(0, 0, 1));
            case "turn" -> player.setYaw(player.method_36454() + 180);
            case "look" -> player.setPitch(action.endsWith("up") ? -90 : 90);
            case "tick" -> {
                for (int i = 1; i < Integer.parseInt(action.substring(5).strip()); i++) server.tick();
            }
            default -> System.out.println("? unknown action: " + action);
        }
    }

    private static void show(MinecraftServer server, class_310 client) {
        for (class_3222 player : List.copyOf(server.method_3760().method_14571())) {
            List<class_2561> messages = player.getMessages();
            for (int i = shown.getOrDefault(player, 0); i < messages.size(); i++) {
                System.out.println("[" + player.method_5477().getString() + "] " + plain(messages.get(i)));
            }
            shown.put(player, messages.size());
        }
        String name = client.field_1724 == null ? "client" : client.field_1724.method_5477().getString();
        if (client.field_1705.title != lastTitle) {
            lastTitle = client.field_1705.title;
            System.out.println("[" + name + "] title: " + plain(lastTitle) + " / " + plain(client.field_1705.subtitle));
        }
        if (client.field_1755 != lastScreen) {
            lastScreen = client.field_1755;
            System.out.println("[" + name + "] screen: " + (lastScreen == null ? "none" : lastScreen.getClass().getSimpleName()));
            if (lastScreen != null) {
                for (class_332.Label label : client.render(1.0f).texts) System.out.println("[" + name + "]   " + plain(label.text()));
            }
        }
    }

    private static String plain(class_2561 text) {
        return text == null ? "" : text.getString().replaceAll("§.", "");
    }
}
