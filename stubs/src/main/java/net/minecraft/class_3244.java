// Stand-in for the game's ServerPlayNetworkHandler (class_3244): a player's connection. Each packet sent is
// noted, and its bytes are copied to the client at the other end, if one is attached.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class class_3244 {
    public class_3222 player;
    private final class_634 client;
    private final List<class_2960> sent = new ArrayList<>();

    public class_3244(class_3222 player, class_634 client) {
        this.player = player;
        this.client = client;
    }

    public class_3222 method_32311() {
        return player;
    }

    public void send(class_2960 channel, class_2540 buf) {
        sent.add(channel);
        if (client != null) {
            class_2540 received = new class_2540();
            received.writeBytes(buf, buf.readerIndex(), buf.readableBytes());
            ClientPlayNetworking.receive(client, channel, received);
        }
    }

    public boolean isFor(class_634 client) {
        return this.client == client;
    }

    public List<class_2960> getSent() {
        return sent;
    }
}
