// Stand-in for the game's MinecraftServer: the three worlds, the player list, the commands and the console. A
// tick fires START_SERVER_TICK, ticks the worlds, then respawns dead players at once (doImmediateRespawn).
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    /**
     * Console lines are only collected here, while the game's server writes them to its log.
     */
    private final List<class_2561> console = new ArrayList<>();
    private final class_2170 commandManager;

    public MinecraftServer() {
        for (class_5321<class_1937> key : List.of(class_1937.field_25179, class_1937.field_25180, class_1937.field_25181)) {
            worlds.put(key, new class_3218(this, key));
        }
        commandManager = new class_2170();
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3218 getWorld(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public class_3218 getOverworld() {
        return worlds.get(class_1937.field_25179);
    }

    public class_2170 getCommandManager() {
        return commandManager;
    }

    public class_2168 getCommandSource() {
        return new class_2168(this, null, console::add);
    }

    public List<class_2561> getConsoleMessages() {
        return console;
    }

    /**
     * Only START_SERVER_TICK fires here; the game's server also fires END_SERVER_TICK after its
     * worlds have ticked.
     */
    public void tick() {
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        for (class_3218 world : worlds.values()) world.tick();
        for (class_3222 player : List.copyOf(playerManager.method_14571())) {
            if (!player.method_5805()) playerManager.respawnPlayer(player, false);
        }
    }
}
