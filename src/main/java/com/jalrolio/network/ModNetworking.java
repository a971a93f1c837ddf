/*
 * Declares the identifiers, all in the namespace "jalrolio", that name each custom packet channel.
 * ClientNetworking registers one receiver per constant, so a sender must use the same constant for
 * its payload to reach the matching handler.
 */
package com.jalrolio.network;

import net.minecraft.class_2960;

/**
 * Each path must stay unique within the namespace, because two constants with equal namespace and
 * path would name one channel and their receivers would collide.
 */
public class ModNetworking {

    // 同步玩家挑战的包
    public static final class_2960 SYNC_CHALLENGE_PACKET = new class_2960("jalrolio", "sync_challenge");

    // 移除玩家挑战的包
    public static final class_2960 REMOVE_CHALLENGE_PACKET = new class_2960("jalrolio", "remove_challenge");

    // 同步玩家死亡次数的包
    public static final class_2960 SYNC_DEATH_COUNT_PACKET = new class_2960("jalrolio", "sync_death_count");

    // 同步所有玩家死亡次数的包
    public static final class_2960 SYNC_ALL_DEATH_COUNTS_PACKET = new class_2960("jalrolio",
            "sync_all_death_counts");

    // 同步所有玩家死亡榜综合数据的包
    public static final class_2960 SYNC_DEATH_BOARD_PACKET = new class_2960("jalrolio", "sync_death_board");

    // 游戏开始包
    public static final class_2960 GAME_START_PACKET = new class_2960("jalrolio", "game_start");

    // 显示规则界面包
    public static final class_2960 SHOW_RULES_PACKET = new class_2960("jalrolio", "show_rules");

    // 挑战触发通知包
    public static final class_2960 CHALLENGE_TRIGGERED_PACKET = new class_2960("jalrolio", "challenge_triggered");

    // 同步触发进度的包
    public static final class_2960 SYNC_TRIGGER_DATA_PACKET = new class_2960("jalrolio", "sync_trigger_data");

    // 同步所有玩家触发进度的包
    public static final class_2960 SYNC_ALL_TRIGGER_DATA_PACKET = new class_2960("jalrolio",
            "sync_all_trigger_data");

    /**
     * 注册服务器端数据包处理器
     */
    public static void registerServerPackets() {
    }
}
