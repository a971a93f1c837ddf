// Stand-in for the game's ServerPlayerEntity (class_3222): its connection, the chat it was sent, game mode
// changes, its command source, and the actions a client sends, each taking the game's path.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public class_3244 field_13987;
    private final MinecraftServer server;
    private final List<class_2561> messages = new ArrayList<>();

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, new class_2338(0, 64, 0), 0, profile);
        this.server = server;
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
    }

    @Override
    public MinecraftServer method_5682() {
        return server;
    }

    public boolean method_7336(class_1934 gameMode) {
        if (this.gameMode == gameMode) return false;
        this.gameMode = gameMode;
        method_31549().field_7477 = gameMode == class_1934.field_9220;
        if (gameMode == class_1934.field_9215) method_31549().field_7479 = false;
        return true;
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }

    public List<class_2561> getMessages() {
        return messages;
    }

    public class_2168 getCommandSource() {
        return new class_2168(server, this, message -> method_7353(message, false));
    }

    /** A right-click with the held item: UseItemCallback, then food is eaten once it has a use time. */
    public class_1269 useItem(class_1268 hand) {
        class_1271<class_1799> result = UseItemCallback.EVENT.invoker().interact(this, method_37908(), hand);
        if (result.getResult() != class_1269.field_5811) return result.getResult();
        class_1799 stack = method_5998(hand);
        if (stack.method_19267() && stack.method_7935() > 0) {
            stack.method_7910(method_37908(), this);
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    /** A right-click on a block. */
    public class_1269 useBlock(class_1268 hand, class_2338 pos) {
        return UseBlockCallback.EVENT.invoker().interact(this, method_37908(), hand, new class_3965(pos));
    }

    /** A left-click on a block. */
    public class_1269 attackBlock(class_2338 pos) {
        return AttackBlockCallback.EVENT.invoker().interact(this, method_37908(), class_1268.field_5808, pos, class_2350.field_11036);
    }

    /** Moves the player into another dimension (ServerPlayerEntity.moveToWorld). */
    public void moveToWorld(class_3218 destination) {
        class_3218 origin = (class_3218) method_37908();
        origin.getEntities().remove(this);
        destination.method_8649(this);
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(this, origin, destination);
    }
}
