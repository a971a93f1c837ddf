// Stand-in for Fabric API's ClientPlayNetworking: the client's packet receivers by channel. A receiver runs on the
// network thread and its packet's buffer is released when it returns, before the tasks it queued on the client run.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new ConcurrentHashMap<>();

    private ClientPlayNetworking() {
    }

    public static boolean registerGlobalReceiver(class_2960 channelName, PlayChannelHandler channelHandler) {
        return RECEIVERS.putIfAbsent(channelName, channelHandler) == null;
    }

    /** Hands a packet that reached the client to its receiver; a channel with none is dropped. */
    public static void receive(class_634 handler, class_2960 channelName, class_2540 buf) {
        PlayChannelHandler receiver = RECEIVERS.get(channelName);
        class_310 client = class_310.method_1551();
        if (receiver != null) client.onNetworkThread(() -> {
            try {
                receiver.receive(client, handler, buf, null);
            } finally {
                buf.release();
            }
        });
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
