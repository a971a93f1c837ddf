// Stand-in for Fabric API's ServerPlayNetworking: a packet goes to the player's connection.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    public static void send(class_3222 player, class_2960 channelName, class_2540 buf) {
        player.field_13987.send(channelName, buf);
    }
}
