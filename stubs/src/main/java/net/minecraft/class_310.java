// Stand-in for the game's MinecraftClient (class_310): the one local client, its player and world (with copies
// of the other players in it, kept where the server has them), HUD, screens, window, camera and text renderer.
// render draws a frame: the world (AFTER_ENTITIES), the HUD (HudRenderCallback), then the open screen.
// execute runs a task at once on the client thread, but while a packet receiver runs (onNetworkThread) it queues
// the task, which runs after the receiver has returned, as the game's network thread hands tasks on.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.server.MinecraftServer;

public class class_310 implements Executor {
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;
    public class_638 field_1687;
    public final class_329 field_1705 = new class_329();
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757();
    private final class_4599 bufferBuilders = new class_4599();
    private final class_1041 window = new class_1041();
    private List<Runnable> queued;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable task) {
        if (queued != null) queued.add(task);
        else task.run();
    }

    /** Runs a packet receiver as the network thread would: the tasks it hands to execute run once it returns. */
    public void onNetworkThread(Runnable receiver) {
        List<Runnable> outer = queued, tasks = queued = new ArrayList<>();
        try {
            receiver.run();
        } finally {
            queued = outer;
        }
        tasks.forEach(this::execute);
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, window.method_4486(), window.getScaledHeight());
    }

    public class_4599 method_22940() {
        return bufferBuilders;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** Joins the server as the named player, which becomes this client's player; a client already in a game leaves it first. */
    public class_3222 connect(MinecraftServer server, String name) {
        disconnect();
        class_634 handler = new class_634(server);
        field_1687 = new class_638();
        field_1724 = new class_746(field_1687, class_3324.profileOf(name), handler);
        field_1687.getPlayers().add(field_1724);
        return server.method_3760().connect(name, handler);
    }

    public void disconnect() {
        if (field_1724 == null) return;
        class_3222 player = field_1724.field_3944.getPlayer();
        if (player != null) player.method_5682().method_3760().disconnect(player);
        field_1724 = null;
        field_1687 = null;
        field_1755 = null;
    }

    public class_332 render(float tickDelta) {
        field_1772.drawn.clear();
        class_3222 player = field_1724 == null ? null : field_1724.field_3944.getPlayer();
        if (player != null) {
            field_1687.track(((class_3218) player.method_37908()).method_18456(), field_1724);
            field_1773.method_19418().update(field_1724);
        }
        class_4587 matrices = new class_4587();
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext() {
            @Override
            public class_4587 matrixStack() {
                return matrices;
            }

            @Override
            public float tickDelta() {
                return tickDelta;
            }
        });
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, tickDelta);
        if (field_1755 != null) field_1755.method_25394(context, 0, 0, tickDelta);
        return context;
    }
}
