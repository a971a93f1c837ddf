/*
 * Keeps the client's copy of the challenge, death-count and trigger-progress state that arrives
 * over custom play packets, and exposes it through static getters. registerClientPackets installs
 * one global receiver per channel identifier from ModNetworking. Each receiver decodes its payload
 * where it is called, then passes the plain values to client.execute, so every write to these
 * fields and to ClientChallengeData runs as a task on the client's own thread. The bulk packets
 * rebuild the per-player maps wholesale, and the death-board packet refills four maps at once so
 * they stay keyed by the same UUIDs. Until registerClientPackets has run, the getters return only
 * the initial zeros and empty maps.
 */
package com.jalrolio.network;

import com.jalrolio.challenge.ChallengeType;
import com.jalrolio.client.ClientChallengeData;
import com.jalrolio.client.RulesScreen;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class ClientNetworking {

    // 保存玩家自己的死亡次数
    private static int playerDeathCount = 0;

    // 保存所有玩家的死亡次数
    private static final Map<UUID, Integer> allDeathCounts = new ConcurrentHashMap<>();

    // 保存触发进度
    private static int triggerLevel = 0;
    /**
     * The trigger-data packet is the only writer of triggerLevel and triggerProgress, and it sets
     * both in one task, so they describe the same moment.
     */
    private static int triggerProgress = 0;

    // 保存所有玩家的触发进度
    private static final Map<UUID, int[]> allTriggerData = new ConcurrentHashMap<>(); // [level, progress]

    // 保存玩家名称
    private static final Map<UUID, String> playerNames = new ConcurrentHashMap<>();

    // 死亡榜数据类
    @Environment(EnvType.CLIENT)
    public static class DeathBoardEntry {
        /**
         * One player's row decoded from the death-board packet; all fields are final Strings or
         * ints, so an entry never changes after construction.
         */
        public final String playerName;
        public final int deathCount;
        public final int triggerLevel;
        public final int triggerProgress;

        public DeathBoardEntry(String name, int deaths, int level, int progress) {
            this.playerName = name;
            this.deathCount = deaths;
            this.triggerLevel = level;
            this.triggerProgress = progress;
        }
    }

    // 死亡榜数据
    private static final Map<UUID, DeathBoardEntry> deathBoardEntries = new ConcurrentHashMap<>();

    /**
     * Each receiver must read its fields in exactly the order the sender wrote them; reordering or
     * adding a read here without the same change on the writing side shifts every later read from
     * that buffer.
     */
    public static void registerClientPackets() {
        // 接收挑战同步包
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SYNC_CHALLENGE_PACKET,
                (client, handler, buf, sender) -> {
                    // Both values are read before scheduling, so the queued task captures plain
                    // values rather than the buffer.
                    UUID playerUuid = buf.method_10790();
                    String challengeId = buf.method_19772();

                    client.execute(() -> {
                        // The game is marked started on every sync packet, even when the id is
                        // unknown; a null from fromId leaves any earlier challenge for that player
                        // untouched.
                        ClientChallengeData.setGameStarted(true);
                        ChallengeType challenge = ChallengeType.fromId(challengeId);
                        if (challenge != null) {
                            ClientChallengeData.setPlayerChallenge(playerUuid, challenge);
                        }
                    });
                });

        // 接收移除挑战包
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.REMOVE_CHALLENGE_PACKET,
                (client, handler, buf, sender) -> {
                    UUID playerUuid = buf.method_10790();

                    client.execute(() -> {
                        ClientChallengeData.removePlayerChallenge(playerUuid);
                    });
                });

        // 接收玩家死亡次数同步包
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SYNC_DEATH_COUNT_PACKET,
                (client, handler, buf, sender) -> {
                    int deathCount = buf.readInt();

                    client.execute(() -> {
                        playerDeathCount = deathCount;
                    });
                });

        // 接收所有玩家死亡次数同步包
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SYNC_ALL_DEATH_COUNTS_PACKET,
                (client, handler, buf, sender) -> {
                    // The payload is a count followed by that many (UUID, int) pairs; with size 0
                    // the task below simply empties allDeathCounts.
                    int size = buf.readInt();
                    Map<UUID, Integer> counts = new HashMap<>();
                    for (int i = 0; i < size; i++) {
                        UUID uuid = buf.method_10790();
                        int count = buf.readInt();
                        counts.put(uuid, count);
                    }

                    // Clear-then-putAll replaces the map rather than merging into it, so players
                    // missing from this packet drop out, and holders of the live map from
                    // getAllDeathCounts see the change.
                    client.execute(() -> {
                        allDeathCounts.clear();
                        allDeathCounts.putAll(counts);
                    });
                });

        // 接收死亡榜综合数据同步包
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SYNC_DEATH_BOARD_PACKET,
                (client, handler, buf, sender) -> {
                    // Each record is UUID, name, deaths, level, progress in that order; if a UUID
                    // repeats, HashMap.put keeps the later record.
                    int size = buf.readInt();
                    Map<UUID, DeathBoardEntry> entries = new HashMap<>();
                    for (int i = 0; i < size; i++) {
                        UUID uuid = buf.method_10790();
                        String name = buf.method_19772();
                        int deaths = buf.readInt();
                        int level = buf.readInt();
                        int progress = buf.readInt();
                        entries.put(uuid, new DeathBoardEntry(name, deaths, level, progress));
                    }
                    client.execute(() -> {
                        // All four maps are cleared and refilled in one task, so afterwards every
                        // UUID in deathBoardEntries also has a name, a count and a trigger pair,
                        // and any UUID absent from the packet is gone from all four.
                        deathBoardEntries.clear();
                        // 同时更新其他映射
                        playerNames.clear();
                        allDeathCounts.clear();
                        allTriggerData.clear();

                        entries.forEach((uuid, entry) -> {
                            playerNames.put(uuid, entry.playerName);
                            allDeathCounts.put(uuid, entry.deathCount);
                            // The pair is stored as {level, progress}, the same layout the
                            // all-trigger-data packet uses, so readers can index it the same way
                            // whichever packet filled it.
                            allTriggerData.put(uuid, new int[] { entry.triggerLevel, entry.triggerProgress });
                            deathBoardEntries.put(uuid, entry);
                        });
                    });
                });

        // 接收游戏开始同步包
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.GAME_START_PACKET,
                (client, handler, buf, sender) -> {
                    client.execute(() -> {
                        ClientChallengeData.setGameStarted(true);
                    });
                });

        // 接收打开规则界面包
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SHOW_RULES_PACKET,
                (client, handler, buf, sender) -> {
                    client.execute(() -> {
                        // shouldShow is checked when the task runs on the client thread, not when
                        // the packet arrived.
                        if (RulesScreen.shouldShow()) {
                            RulesScreen.open();
                        }
                    });
                });

        // 接收挑战触发通知包
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.CHALLENGE_TRIGGERED_PACKET,
                (client, handler, buf, sender) -> {
                    String challengeId = buf.method_19772();

                    client.execute(() -> {
                        // Nothing is shown when the id is unknown or mc.field_1724 is null; the
                        // subtitle is built from the challenge's translation key, so its text
                        // comes from the client's language entries.
                        ChallengeType challenge = ChallengeType.fromId(challengeId);
                        if (challenge != null) {
                            class_310 mc = class_310.method_1551();
                            if (mc.field_1724 != null) {
                                class_2561 title = class_2561.method_43470("你触发了挑战！")
                                        .method_27695(class_124.field_1061, class_124.field_1067);
                                class_2561 subtitle = class_2561
                                        .method_43471(challenge.getTranslationKey())
                                        .method_27695(class_124.field_1054, class_124.field_1067);

                                mc.field_1705.method_34004(title);
                                mc.field_1705.method_34002(subtitle);
                                mc.field_1705.method_34001(60, 100, 60);
                            }
                        }
                    });
                });

        // 接收触发数据同步包
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SYNC_TRIGGER_DATA_PACKET,
                (client, handler, buf, sender) -> {
                    int level = buf.readInt();
                    int progress = buf.readInt();

                    client.execute(() -> {
                        triggerLevel = level;
                        triggerProgress = progress;
                    });
                });

        // 接收所有玩家触发进度同步包
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SYNC_ALL_TRIGGER_DATA_PACKET,
                (client, handler, buf, sender) -> {
                    // Same count-then-records layout as the all-death-counts packet, with two ints
                    // per UUID; the map is replaced, not merged.
                    int size = buf.readInt();
                    Map<UUID, int[]> triggerData = new HashMap<>();
                    for (int i = 0; i < size; i++) {
                        UUID uuid = buf.method_10790();
                        int level = buf.readInt();
                        int progress = buf.readInt();
                        triggerData.put(uuid, new int[] { level, progress });
                    }

                    client.execute(() -> {
                        allTriggerData.clear();
                        allTriggerData.putAll(triggerData);
                    });
                });
    }

    /**
     * 获取玩家死亡次数
     */
    public static int getPlayerDeathCount() {
        return playerDeathCount;
    }

    /**
     * 获取所有玩家的死亡次数
     */
    public static Map<UUID, Integer> getAllDeathCounts() {
        // Returns the live ConcurrentHashMap, not a copy, so callers see later updates, and
        // anything they put into it is wiped by the next bulk packet.
        return allDeathCounts;
    }

    /**
     * 获取触发级别
     */
    public static int getTriggerLevel() {
        return triggerLevel;
    }

    /**
     * 获取触发进度
     */
    public static int getTriggerProgress() {
        return triggerProgress;
    }

    /**
     * 获取所有玩家的触发进度
     */
    public static Map<UUID, int[]> getAllTriggerData() {
        // Each value is a two-element {level, progress} array owned by the map itself, so changing
        // one alters the stored data.
        return allTriggerData;
    }

    /**
     * 获取所有玩家名称
     */
    public static Map<UUID, String> getPlayerNames() {
        return playerNames;
    }

    /**
     * 获取死亡榜综合数据
     */
    public static Map<UUID, DeathBoardEntry> getDeathBoardEntries() {
        // The death-board packet is the only writer of this map.
        return deathBoardEntries;
    }
}
