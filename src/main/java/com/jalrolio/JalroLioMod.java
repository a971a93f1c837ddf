/*
 * Sets up the challenge mod when the loader starts it: it registers challenges, effects, entities,
 * server packet handlers, events and two commands, then hooks player join and disconnect. On join
 * it sends a rules packet, greets players who are not in a game, and has ChallengeManager sync
 * challenges and restore the player's death count. On disconnect it marks the player offline. Both
 * connection hooks end by pushing the death board to every player.
 */
package com.jalrolio;

import com.jalrolio.challenge.ChallengeManager;
import com.jalrolio.challenge.ChallengeRegistry;
import com.jalrolio.command.SeeChallengeCommand;
import com.jalrolio.command.StartGameCommand;
import com.jalrolio.effect.ModEffects;
import com.jalrolio.entity.ModEntities;
import com.jalrolio.event.ModEvents;
import com.jalrolio.network.ModNetworking;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry point that Fabric calls through ModInitializer. All wiring happens in onInitialize using
 * static managers, so this class keeps no instance state.
 */
public class JalroLioMod implements ModInitializer {
    public static final String MOD_ID = "jalrolio";
    /**
     * Public and static so any class in the mod can log under the mod id.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Can't Do Challenge Mod!");

        // 初始化挑战注册表
        ChallengeRegistry.init();

        // 注册效果
        ModEffects.register();

        // 注册实体
        ModEntities.register();

        // 注册服务端网络包处理器
        ModNetworking.registerServerPackets();

        // 注册事件处理器
        ModEvents.register();

        // 注册命令
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Registration sits inside the callback because the dispatcher is only handed over
            // when the command tree is built. Both commands receive the same dispatcher and
            // registry access.
            StartGameCommand.register(dispatcher, registryAccess);
            SeeChallengeCommand.register(dispatcher, registryAccess);
        });

        // 玩家加入时发送规则和挑战状态
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            
            // 发送规则显示包
            class_2540 buf = PacketByteBufs.create();
            // The buffer is left empty, so the packet id alone carries the meaning. It is sent
            // before the active check, so every joining player gets it.
            ServerPlayNetworking.send(player, ModNetworking.SHOW_RULES_PACKET, buf);
            
            // 如果玩家不在游戏中，发送欢迎消息
            if (!ChallengeManager.isPlayerActive(player.method_5667())) {
                // Only players that ChallengeManager does not report as active get this greeting,
                // so a player who rejoins mid-game is not told to start again. The empty messages
                // pad the banner.
                player.method_7353(class_2561.method_43470(""), false);
                player.method_7353(class_2561.method_43470("\u00a76\u00a7l\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"), false);
                player.method_7353(class_2561.method_43470("§c§l       欢迎来到不要做挑战！"), false);
                player.method_7353(class_2561.method_43470("\u00a76\u00a7l\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"), false);
                player.method_7353(class_2561.method_43470(""), false);
                player.method_7353(class_2561.method_43470("§e输入 §a/startgame §e开始游戏！"), false);
                player.method_7353(class_2561.method_43470(""), false);
            }
            
            // 同步所有正在执行的挑战给玩家
            ChallengeManager.syncAllChallengesToPlayer(player);
            
            // 同步自己的挑战给其他人
            ChallengeManager.syncPlayerChallengeToOthers(player);
            
            // 恢复玩家的死亡次数到死亡榜
            ChallengeManager.restorePlayerDeathCount(player);
            
            // 同步死亡榜显示给所有玩家
            ChallengeManager.syncDeathBoardToAllPlayers(server);
        });
        
        // 玩家离开时标记离线状态
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Only the player's id is used here. The death board is synced after the offline mark,
            // so the push uses the updated state.
            class_3222 player = handler.method_32311();
            
            // 标记玩家为离线
            ChallengeManager.setPlayerOffline(player.method_5667());
            
            // 同步死亡榜显示给所有玩家
            ChallengeManager.syncDeathBoardToAllPlayers(server);
        });

        // Logged last, so if this line is missing from the log, one of the registration steps
        // above threw.
        LOGGER.info("Can't Do Challenge Mod initialized!");
    }
}
