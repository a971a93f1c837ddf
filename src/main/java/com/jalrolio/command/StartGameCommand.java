/*
 * Handles /startgame, which the rules screen's start button sends. Non-player sources are rejected
 * with result 0. A player who is already active is told so and gets 0. Otherwise the player
 * receives an empty GAME_START_PACKET and is assigned a challenge. Challenge, death-board and
 * trigger data are then pushed so the new player and everyone else hold the same state, and the
 * command returns 1.
 */
package com.jalrolio.command;

import com.jalrolio.JalroLioMod;
import com.jalrolio.challenge.ChallengeManager;
import com.jalrolio.network.ModNetworking;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

/**
 * /startgame 命令 - 开始游戏并分配挑战
 */
public class StartGameCommand {
    
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess) {
        dispatcher.register(class_2170.method_9247("startgame")
            .executes(StartGameCommand::execute));
    }
    
    private static int execute(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        // 确保是玩家执行的命令
        if (!source.method_43737()) {
            source.method_9213(class_2561.method_43470("此命令只能由玩家执行！"));
            return 0;
        }
        
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("无法获取玩家信息！"));
            return 0;
        }
        
        UUID playerUuid = player.method_5667();
        
        // 检查是否已经在游戏中
        if (ChallengeManager.isPlayerActive(playerUuid)) {
            player.method_7353(
                class_2561.method_43470("§c§l[不要做挑战] §r§e你已经开始游戏了！"),
                false
            );
            // Rejecting repeat runs keeps a second click from assigning a fresh challenge.
            return 0;
        }
        
        // 发送游戏开始数据包给客户端
        class_2540 buf = PacketByteBufs.create();
        // The packet carries no payload; its id alone signals the start. It is sent before the
        // challenge is assigned, so it reaches the client ahead of the sync data that follows.
        ServerPlayNetworking.send(player, ModNetworking.GAME_START_PACKET, buf);
        
        // 给玩家分配挑战并通知开始
        ChallengeManager.startChallengeForPlayer(player);
        
        // 同步挑战数据到所有玩家
        ChallengeManager.syncPlayerChallengeToOthers(player);
        // The two calls sync in both directions: other players learn this player's challenge, and
        // this player receives everyone's.
        ChallengeManager.syncAllChallengesToPlayer(player);
        // The board-wide syncs need the server instance, so they are skipped when it is null.
        if (player.method_5682() != null) {
            ChallengeManager.syncDeathBoardToAllPlayers(player.method_5682());
            ChallengeManager.syncAllTriggerDataToAllPlayers(player.method_5682());
        }
        
        JalroLioMod.LOGGER.info("Player {} started the game!", player.method_5477().getString());
        
        return 1;
    }
}
