// Stand-in for the game's ServerWorld (class_3218): each tick moves riders onto their vehicles, ticks every entity
// in it (players too) and drops removed ones.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key, false);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_3222 player && !entity.isRemoved()) players.add(player);
        }
        return players;
    }

    /**
     * Spawns nothing and always returns 0, unlike the game, which sends the particles to nearby
     * players and returns how many were sent them.
     */
    public int method_14199(class_2394 particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        return 0;
    }

    public void tick() {
        time++;
        for (class_1297 entity : List.copyOf(entities)) {
            if (entity.isRemoved() || entity.method_37908() != this) continue;
            class_1297 vehicle = entity.getVehicle();
            if (vehicle != null) {
                entity.method_5814(vehicle.method_23317(), vehicle.method_23318() + vehicle.method_5621(), vehicle.method_23321());
            }
            entity.method_5773();
        }
        entities.removeIf(class_1297::isRemoved);
    }
}
