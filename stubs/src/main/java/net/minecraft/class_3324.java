// Stand-in for the game's PlayerManager (class_3324): joining reads the player's saved data and fires JOIN;
// leaving fires DISCONNECT while the player is still listed, as the game does, then saves its data under
// playerdata/ in the run folder and takes it out; respawning makes a new player object and fires COPY_FROM and
// AFTER_RESPAWN (alive: the player left the End through its exit portal rather than dying).
package net.minecraft;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    /** The offline-mode profile of a name: its UUID is made from the name, so it is the same in every run. */
    public static GameProfile profileOf(String name) {
        return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    public List<class_3222> method_14571() {
        return players;
    }

    public void method_43514(class_2561 message, boolean overlay) {
        server.getConsoleMessages().add(message);
        for (class_3222 player : players) player.method_7353(message, overlay);
    }

    public class_3222 getPlayer(String name) {
        return players.stream().filter(player -> player.getGameProfile().getName().equals(name)).findFirst().orElse(null);
    }

    public class_3222 connect(String name, class_634 client) {
        class_3222 player = new class_3222(server, server.getOverworld(), profileOf(name));
        Path saved = dataFile(player.method_5667());
        if (Files.exists(saved)) {
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(saved))) {
                player.method_5749((class_2487) in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Could not read " + saved, e);
            }
        }
        player.field_13987 = new class_3244(player, client);
        players.add(player);
        server.getOverworld().method_8649(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, server);
        return player;
    }

    public void disconnect(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        class_2487 nbt = new class_2487();
        player.method_5652(nbt);
        Path saved = dataFile(player.method_5667());
        try {
            Files.createDirectories(saved.getParent());
            try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(saved))) {
                out.writeObject(nbt);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        players.remove(player);
        player.method_37908().getEntities().remove(player);
    }

    public class_3222 respawnPlayer(class_3222 player, boolean alive) {
        class_3222 respawned = new class_3222(server, server.getOverworld(), player.getGameProfile());
        respawned.method_7336(player.gameMode);
        respawned.field_13987 = player.field_13987;
        respawned.field_13987.player = respawned;
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(player, respawned, alive);
        player.method_37908().getEntities().remove(player);
        players.set(players.indexOf(player), respawned);
        server.getOverworld().method_8649(respawned);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(player, respawned, alive);
        return respawned;
    }

    private static Path dataFile(UUID uuid) {
        return Path.of("playerdata", uuid + ".dat");
    }
}
