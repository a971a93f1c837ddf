package com.jalrolio.challenge;

import com.jalrolio.JalroLioMod;
import com.jalrolio.entity.FireworkRideEntity;
import com.jalrolio.entity.KillerChickenEntity;
import com.jalrolio.entity.ModEntities;
import com.jalrolio.entity.StalkerEntity;
import com.jalrolio.network.ModNetworking;
import com.jalrolio.util.TeleportHelper;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1428;
import net.minecraft.class_1934;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Manages challenge assignments, synchronization, and events.
 * Holds server-side static state that tracks all challenges and players.
 */
public class ChallengeManager {
    /**
     * All of this state is static and lives in memory; the only piece written to player NBT by
     * this class is the challenge id, so deaths, trigger levels, progress and penalty time are
     * lost when the server stops.
     */
    private static final Map<UUID, ChallengeType> playerChallenges = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> challengeStartTimes = new ConcurrentHashMap<>();
    private static final Map<UUID, Integer> playerDeathCounts = new ConcurrentHashMap<>();
    /**
     * Kept in the range 0 to 5 by applyDeathPenalty, which caps at 5, and by the timeout path,
     * which only lowers a positive level.
     */
    private static final Map<UUID, Integer> playerTriggerLevels = new ConcurrentHashMap<>(); // 触发等级
    /**
     * Counts deaths toward the next level; reaching 10 wraps back to 0 and raises the level by
     * one.
     */
    private static final Map<UUID, Integer> playerTriggerProgress = new ConcurrentHashMap<>(); // 等级内进度（0-9）
    private static final Map<UUID, Integer> playerViolationCooldowns = new ConcurrentHashMap<>();
    private static final Map<UUID, Integer> playerSwimSinkTimers = new ConcurrentHashMap<>(); // 游泳惩罚下沉计时器
    private static final Map<UUID, Integer> playerPenaltyRemainingTicks = new ConcurrentHashMap<>(); // 惩罚剩余时间（tick）
    private static final Set<UUID> activePlayers = ConcurrentHashMap.newKeySet();
    private static final Set<UUID> onlinePlayers = ConcurrentHashMap.newKeySet();
    private static final Set<UUID> swimViolationPlayers = ConcurrentHashMap.newKeySet(); // 游泳违规玩家

    private static final String NBT_KEY = "JalroLio";
    /**
     * Measured in wall-clock milliseconds, so a challenge expires after five real minutes even
     * when the server lags; the tick-based durations below stretch under lag instead.
     */
    private static final long CHALLENGE_TIMEOUT_MS = 300000; // 5 minutes in milliseconds
    private static final int DEATH_PENALTY_THRESHOLD = 20;
    private static final int VIOLATION_COOLDOWN_TICKS = 100; // 5 seconds at 20 TPS
    private static final int SWIM_SINK_DURATION = 100; // 5秒 = 100 ticks
    /**
     * Used both as the effect length and as the remaining-time counter, so the two start equal and
     * only drift apart if the server stalls.
     */
    private static final int PENALTY_DURATION_TICKS = 6000; // 5分钟 = 6000 ticks

    /**
     * 减少所有违规冷却时间（每 tick 调用）
     */
    public static void tickCooldowns() {
        // 减少违规冷却
        playerViolationCooldowns.entrySet().removeIf(entry -> entry.getValue() <= 1);
        // Runs after the removeIf above, so an entry that would reach 0 is dropped rather than
        // stored; a 100-tick cooldown is removed on the 100th call, and the map only ever holds
        // positive values.
        playerViolationCooldowns.replaceAll((k, v) -> v - 1);
        
        // 减少惩罚剩余时间
        playerPenaltyRemainingTicks.entrySet().removeIf(entry -> entry.getValue() <= 1);
        // This counts down every entry, including players who are offline, so time spent away
        // still uses up the penalty that reapplyPenaltyEffects restores.
        playerPenaltyRemainingTicks.replaceAll((k, v) -> v - 1);
    }

    public static boolean isOnCooldown(UUID playerId) {
        return playerViolationCooldowns.getOrDefault(playerId, 0) > 0;
    }

    public static void setCooldown(UUID playerId) {
        playerViolationCooldowns.put(playerId, VIOLATION_COOLDOWN_TICKS);
    }

    /**
     * 检查玩家是否有游泳违规（NO_SWIM）
     * @param playerId 玩家UUID
     * @return true如果玩家正在游泳
     */
    public static boolean hasSwimViolation(UUID playerId) {
        return swimViolationPlayers.contains(playerId);
    }

    /**
     * 设置玩家为游泳违规状态
     * @param playerId 玩家UUID
     */
    public static void setSwimViolation(UUID playerId) {
        swimViolationPlayers.add(playerId);
        // Each new swim violation restarts the sink timer at the full 100 ticks, even if one was
        // already running.
        playerSwimSinkTimers.put(playerId, SWIM_SINK_DURATION);
    }

    /**
     * 清除游泳违规状态
     * @param playerId 玩家UUID
     */
    public static void clearSwimViolation(UUID playerId) {
        swimViolationPlayers.remove(playerId);
        // Both the flag set and the timer map are cleared together so no leftover timer remains
        // without its flag.
        playerSwimSinkTimers.remove(playerId);
    }

    /**
     * 获取游泳惩罚下沉计时器
     * @param playerId 玩家UUID
     * @return 剩余下沉时间（tick）
     */
    public static int getSwimSinkTimer(UUID playerId) {
        return playerSwimSinkTimers.getOrDefault(playerId, 0);
    }

    /**
     * 设置游泳惩罚下沉计时器
     * @param playerId 玩家UUID
     * @param timer 剩余时间（tick）
     */
    public static void setSwimSinkTimer(UUID playerId, int timer) {
        playerSwimSinkTimers.put(playerId, timer);
    }

    /**
     * Assigns a random challenge to a player.
     * @param player The player to assign the challenge to
     */
    public static void assignRandomChallenge(class_3222 player) {
        if (player == null) {
            return;
        }
        
        ChallengeType challenge = ChallengeRegistry.getRandomChallenge();
        playerChallenges.put(player.method_5667(), challenge);
        challengeStartTimes.put(player.method_5667(), System.currentTimeMillis());
        activePlayers.add(player.method_5667());
        
        JalroLioMod.LOGGER.info("Assigned {} to {}", challenge.getId(), player.method_5477().getString());
    }

    /**
     * Assigns a random challenge to a player and marks them as online.
     * @param player The player to assign the challenge
     */
    public static void startChallengeForPlayer(class_3222 player) {
        if (player == null) {
            return;
        }
        
        ChallengeType challenge = ChallengeRegistry.getRandomChallenge();
        playerChallenges.put(player.method_5667(), challenge);
        challengeStartTimes.put(player.method_5667(), System.currentTimeMillis());
        activePlayers.add(player.method_5667());
        // The only difference from assignRandomChallenge is that this also marks the player
        // online, which puts them into the death-count sync.
        onlinePlayers.add(player.method_5667());
        
        JalroLioMod.LOGGER.info("Started challenge for {}: {}", player.method_5477().getString(), challenge.getId());
    }

    /**
     * Checks if a player is in active mode.
     * @param playerId The player UUID
     * @return true if the player is active, false otherwise
     */
    public static boolean isPlayerActive(UUID playerId) {
        return playerId != null && activePlayers.contains(playerId);
    }

    /**
     * Sets a player's activation status.
     * @param playerId The player UUID
     * @param active Whether the player should be active
     */
    public static void setPlayerActive(UUID playerId, boolean active) {
        if (playerId == null) return;
        if (active) {
            activePlayers.add(playerId);
            // Seeds a zero count only when none exists, so turning a player off and on again keeps
            // their deaths.
            if (!playerDeathCounts.containsKey(playerId)) {
                playerDeathCounts.put(playerId, 0);
            }
        } else {
            activePlayers.remove(playerId);
        }
    }

    /**
     * Gets a player's death count.
     * @param playerId The player UUID
     * @return The player's death count
     */
    public static int getPlayerDeathCount(UUID playerId) {
        return playerId == null ? 0 : playerDeathCounts.getOrDefault(playerId, 0);
    }

    /**
     * Increments a player's death count.
     * @param playerId The player UUID
     */
    public static void incrementDeathCount(UUID playerId) {
        if (playerId == null) return;
        // A missing count is read as 0, so the first increment stores 1.
        playerDeathCounts.put(playerId, getPlayerDeathCount(playerId) + 1);
    }

    /**
     * Resets a player's death count.
     * @param playerId The player UUID
     */
    public static void resetDeathCount(UUID playerId) {
        if (playerId == null) return;
        playerDeathCounts.put(playerId, 0);
    }

    /**
     * 设置玩家为离线状态，隐藏其死亡榜记录
     * @param playerId 玩家UUID
     */
    public static void setPlayerOffline(UUID playerId) {
        if (playerId == null) return;
        // Challenge, deaths, trigger level and penalty time stay in the maps;
        // restorePlayerDeathCount adds the player back to the online set when they rejoin.
        onlinePlayers.remove(playerId);
        // 清除游泳违规状态
        clearSwimViolation(playerId);
        // 离线时保留数据，但不在排行榜上显示
        JalroLioMod.LOGGER.info("Player {} is now offline, hiding from death board", playerId);
    }

    /**
     * 玩家重新加入时恢复其死亡计数
     * @param player 玩家
     */
    public static void restorePlayerDeathCount(class_3222 player) {
        if (player == null) return;
        UUID playerId = player.method_5667();
        // Rejoining only re-adds the online flag; the count itself never left the map, so nothing
        // needs copying back.
        onlinePlayers.add(playerId);
        // 如果之前有记录，记录恢复的计数
        if (playerDeathCounts.containsKey(playerId)) {
            JalroLioMod.LOGGER.info("Restored death count for {}: {}", 
                player.method_5477().getString(), playerDeathCounts.get(playerId));
        }
    }

    /**
     * 应用死亡惩罚效果（让挑战很烦）
     * 每10条命触发+1级
     * @param player 玩家
     */
    public static void applyDeathPenalty(class_3222 player) {
        if (player == null) return;
        UUID playerId = player.method_5667();
        
        // Worked example: level 2 with progress 9, one death makes progress 10, which becomes
        // progress 0, level 3, and applies level-3 effects. The death count itself is not changed
        // here.
        int currentLevel = getPlayerTriggerLevel(playerId);
        int currentProgress = getPlayerTriggerProgress(playerId);
        
        // 进度+1
        currentProgress++;
        
        // 每10条命触发+1级
        if (currentProgress >= 10) {
            currentProgress = 0;
            // At the cap the level stays 5, but the effects are still applied again and the
            // five-minute penalty timer starts over.
            currentLevel = Math.min(currentLevel + 1, 5); // 最高5级
            
            // 应用惩罚效果
            applyPenaltyEffects(player, currentLevel);
            
            // 显示触发等级提升消息
            player.method_7353(class_2561.method_43470("\u00a7c\u00a7l[\u4e0d\u8981\u505a\u6311\u6218] \u00a7r\u00a7c\u89e6\u53d1\u7b49\u7ea7\u63d0\u5347\u81f3 " + currentLevel + "\uff01"), false);
            
            JalroLioMod.LOGGER.info("Player {} trigger level increased to {}", player.method_5477().getString(), currentLevel);
        }
        
        // 更新等级和进度
        setPlayerTriggerLevel(playerId, currentLevel);
        // The level and progress are written after the effects so a level-up and a plain progress
        // step both end up stored the same way.
        setPlayerTriggerProgress(playerId, currentProgress);
        
        // 同步死亡榜到所有玩家
        if (player.method_5682() != null) {
            syncDeathBoardToAllPlayers(player.method_5682());
        }
    }

    /**
     * 应用惩罚效果
     * @param player 玩家
     * @param level 等级（1-5）
     */
    private static void applyPenaltyEffects(class_3222 player, int level) {
        // 记录惩罚剩余时间
        playerPenaltyRemainingTicks.put(player.method_5667(), PENALTY_DURATION_TICKS);
        
        // The remaining-time entry is written first so that hasActivePenalty and
        // reapplyPenaltyEffects see the penalty from the same tick it starts.
        applyPenaltyEffectsInternal(player, level);
    }

    /**
     * 内部方法：应用惩罚效果到玩家
     * @param player 玩家
     * @param level 等级（1-5）
     */
    private static void applyPenaltyEffectsInternal(class_3222 player, int level) {
        // 基础效果：缓慢
        int slownessLevel = Math.min(level + 1, 4);
        player.method_6092(new class_1293(class_1294.field_5909, PENALTY_DURATION_TICKS, slownessLevel, false, true, true));
        
        // 虚弱效果（攻击力下降）
        int weaknessLevel = Math.min(level, 3);
        player.method_6092(new class_1293(class_1294.field_5911, PENALTY_DURATION_TICKS, weaknessLevel, false, true, true));
        
        // 高等级额外效果
        if (level >= 3) {
            // 失明效果
            int blindnessLevel = Math.min(level - 2, 2);
            player.method_6092(new class_1293(class_1294.field_5919, PENALTY_DURATION_TICKS, blindnessLevel, false, true, true));
        }
        
        if (level >= 4) {
            // 凋零效果（持续扣血）
            int witherLevel = Math.min(level - 3, 2);
            player.method_6092(new class_1293(class_1294.field_5920, PENALTY_DURATION_TICKS, witherLevel, false, true, true));
        }
    }

    /**
     * 重新应用剩余惩罚效果（用于玩家重新加入服务器时）
     * @param player 玩家
     */
    public static void reapplyPenaltyEffects(class_3222 player) {
        if (player == null) return;
        UUID playerId = player.method_5667();
        
        // 获取剩余惩罚时间
        int remainingTicks = playerPenaltyRemainingTicks.getOrDefault(playerId, 0);
        if (remainingTicks <= 0) {
            return; // 没有待恢复的惩罚
        }
        
        // 获取当前触发等级
        int level = getPlayerTriggerLevel(playerId);
        if (level <= 0) {
            return; // 没有触发等级，无需惩罚
        }
        
        // 重新应用效果，使用剩余时间
        // The effects last only the ticks left, so they end when the countdown entry is removed.
        JalroLioMod.LOGGER.info("Reapplying penalty effects for {} with {} ticks remaining", 
            player.method_5477().getString(), remainingTicks);
        
        // 基础效果：缓慢
        int slownessLevel = Math.min(level + 1, 4);
        player.method_6092(new class_1293(class_1294.field_5909, remainingTicks, slownessLevel, false, true, true));
        
        // 虚弱效果
        int weaknessLevel = Math.min(level, 3);
        player.method_6092(new class_1293(class_1294.field_5911, remainingTicks, weaknessLevel, false, true, true));
        
        // 高等级额外效果
        if (level >= 3) {
            int blindnessLevel = Math.min(level - 2, 2);
            player.method_6092(new class_1293(class_1294.field_5919, remainingTicks, blindnessLevel, false, true, true));
        }
        
        if (level >= 4) {
            int witherLevel = Math.min(level - 3, 2);
            player.method_6092(new class_1293(class_1294.field_5920, remainingTicks, witherLevel, false, true, true));
        }
    }

    /**
     * 检查玩家是否有待恢复的惩罚
     * @param playerId 玩家UUID
     * @return true如果有待恢复的惩罚
     */
    public static boolean hasActivePenalty(UUID playerId) {
        return playerPenaltyRemainingTicks.getOrDefault(playerId, 0) > 0;
    }

    /**
     * 清除玩家的惩罚状态
     * @param playerId 玩家UUID
     */
    public static void clearPenaltyEffects(UUID playerId) {
        playerPenaltyRemainingTicks.remove(playerId);
    }

    /**
     * 获取玩家的触发等级
     * @param playerId 玩家UUID
     * @return 触发等级（0-5）
     */
    public static int getPlayerTriggerLevel(UUID playerId) {
        return playerTriggerLevels.getOrDefault(playerId, 0);
    }

    /**
     * 设置玩家的触发等级
     * @param playerId 玩家UUID
     * @param level 触发等级（0-5）
     */
    public static void setPlayerTriggerLevel(UUID playerId, int level) {
        playerTriggerLevels.put(playerId, level);
    }

    /**
     * 获取玩家的等级内进度
     * @param playerId 玩家UUID
     * @return 等级内进度（0-9）
     */
    public static int getPlayerTriggerProgress(UUID playerId) {
        return playerTriggerProgress.getOrDefault(playerId, 0);
    }

    /**
     * 设置玩家的等级内进度
     * @param playerId 玩家UUID
     * @param progress 等级内进度（0-9）
     */
    public static void setPlayerTriggerProgress(UUID playerId, int progress) {
        playerTriggerProgress.put(playerId, progress);
    }

    /**
     * 同步触发等级和进度数据到客户端
     * @param player 玩家
     */
    public static void syncTriggerDataToPlayer(class_3222 player) {
        if (player == null) return;
        
        UUID playerId = player.method_5667();
        // The packet layout is level then progress, two ints; the client must read them in that
        // order.
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(getPlayerTriggerLevel(playerId));
        buf.writeInt(getPlayerTriggerProgress(playerId));
        ServerPlayNetworking.send(player, ModNetworking.SYNC_TRIGGER_DATA_PACKET, buf);
    }

    /**
     * 同步所有玩家的触发等级和进度数据到所有客户端
     * @param server 服务器
     */
    public static void syncAllTriggerDataToAllPlayers(MinecraftServer server) {
        if (server == null) return;
        
        for (class_3222 player : server.method_3760().method_14571()) {
            // A fresh buffer is built for each recipient rather than sharing one across sends.
            class_2540 buf = PacketByteBufs.create();
            // The layout is a count, then for each entry a UUID, the level and the progress. Only
            // players with a stored level are listed, and a missing progress is sent as 0.
            buf.writeInt(playerTriggerLevels.size());
            for (Map.Entry<UUID, Integer> entry : playerTriggerLevels.entrySet()) {
                buf.method_10797(entry.getKey());
                buf.writeInt(entry.getValue());
                buf.writeInt(playerTriggerProgress.getOrDefault(entry.getKey(), 0));
            }
            ServerPlayNetworking.send(player, ModNetworking.SYNC_ALL_TRIGGER_DATA_PACKET, buf);
        }
    }

    /**
     * Checks all active players for expired challenges and replaces them.
     * @param server The Minecraft server instance
     */
    public static void checkAndReplaceExpiredChallenges(MinecraftServer server) {
        if (server == null) {
            return;
        }
        
        long currentTime = System.currentTimeMillis();
        
        for (class_3222 player : server.method_3760().method_14571()) {
            UUID playerId = player.method_5667();
            
            // Skip players who are not active
            if (!activePlayers.contains(playerId)) {
                continue;
            }
            
            Long startTime = challengeStartTimes.get(playerId);
            if (startTime == null) {
                continue;
            }
            
            long elapsed = currentTime - startTime;
            if (elapsed >= CHALLENGE_TIMEOUT_MS) {
                // Challenge expired, generate new one
                ChallengeType oldChallenge = playerChallenges.get(playerId);
                ChallengeType newChallenge = ChallengeRegistry.getRandomChallenge();
                
                // Update challenge
                playerChallenges.put(playerId, newChallenge);
                // The clock restarts from now rather than from the old start time, so a long stall
                // gives one replacement, not several to catch up.
                challengeStartTimes.put(playerId, currentTime);
                
                // 成功存活5分钟，触发等级降低1级
                int currentTriggerLevel = getPlayerTriggerLevel(playerId);
                // Each timeout lowers a positive level by one and discards progress toward the
                // next level.
                if (currentTriggerLevel > 0) {
                    setPlayerTriggerLevel(playerId, currentTriggerLevel - 1);
                    setPlayerTriggerProgress(playerId, 0); // 重置进度
                    player.method_7353(class_2561.method_43470("\u00a7a\u00a7l[\u4e0d\u8981\u505a\u6311\u6218] \u00a7r\u00a7e\u4f60\u6210\u529f\u5b58\u6d3b\u4e865\u5206\u949f\uff01\u89e6\u53d1\u7b49\u7ea7\u964d\u4f4e1\u7ea7\uff01"), false);
                    
                    // 同步死亡榜到所有玩家
                    // The death board is only resent when the level actually changed.
                    syncDeathBoardToAllPlayers(server);
                }
                
                // Log the change
                JalroLioMod.LOGGER.info("Challenge expired for {}, replaced {} with {}", 
                    player.method_5477().getString(),
                    oldChallenge != null ? oldChallenge.getId() : "none",
                    newChallenge.getId());
                
                // Sync the new challenge to the other players
                syncPlayerChallengeToOthers(player);
            }
        }
    }

    /**
     * Gets a player's current challenge.
     * @param playerId The player UUID
     * @return The player's challenge, or null if none assigned
     */
    public static ChallengeType getPlayerChallenge(UUID playerId) {
        return playerId == null ? null : playerChallenges.get(playerId);
    }

    /**
     * Checks if a player has a challenge assigned.
     * @param playerId The player UUID
     * @return true if the player has a challenge, false otherwise
     */
    public static boolean hasChallenge(UUID playerId) {
        return playerId != null && playerChallenges.containsKey(playerId);
    }

    /**
     * Assigns a challenge to a player.
     * @param playerId The player UUID
     * @param challenge The challenge to assign
     */
    public static void setPlayerChallenge(UUID playerId, ChallengeType challenge) {
        if (playerId != null && challenge != null) {
            playerChallenges.put(playerId, challenge);
        }
    }

    /**
     * Saves a player's challenge to NBT data.
     * @param player The player
     * @param nbt The NBT compound to save to
     */
    public static void saveToNbt(class_3222 player, class_2487 nbt) {
        if (player == null || nbt == null) {
            return;
        }
        
        ChallengeType challenge = playerChallenges.get(player.method_5667());
        if (challenge != null) {
            // Nothing is written when no challenge is assigned, so loading such data leaves the
            // player without one.
            nbt.method_10582(NBT_KEY, challenge.getId());
        }
    }

    /**
     * Loads a player's challenge from NBT data.
     * @param player The player
     * @param nbt The NBT compound to load from
     */
    public static void loadFromNbt(class_3222 player, class_2487 nbt) {
        if (player == null || nbt == null) {
            return;
        }
        
        if (nbt.method_10545(NBT_KEY)) {
            ChallengeType challenge = ChallengeType.fromId(nbt.method_10558(NBT_KEY));
            // An id that fromId does not return a challenge for is ignored, and any challenge
            // already in memory is kept.
            if (challenge != null) {
                playerChallenges.put(player.method_5667(), challenge);
            }
        }
    }

    /**
     * Syncs a player's challenge to all other players.
     * @param player The player whose challenge to sync
     */
    public static void syncPlayerChallengeToOthers(class_3222 player) {
        if (player == null || player.method_5682() == null) {
            return;
        }
        
        ChallengeType challenge = playerChallenges.get(player.method_5667());
        if (challenge == null) {
            return;
        }
        
        // Send to all other players
        for (class_3222 otherPlayer : player.method_5682().method_3760().method_14571()) {
            if (!otherPlayer.method_5667().equals(player.method_5667())) {
                class_2540 buf = PacketByteBufs.create();
                // The layout is the owner's UUID followed by the challenge id string; the same
                // layout is used in syncAllChallengesToPlayer.
                buf.method_10797(player.method_5667());
                buf.method_10814(challenge.getId());
                ServerPlayNetworking.send(otherPlayer, ModNetworking.SYNC_CHALLENGE_PACKET, buf);
            }
        }
    }

    /**
     * Syncs all other players' challenges to this player.
     * @param player The player to receive the challenges
     */
    public static void syncAllChallengesToPlayer(class_3222 player) {
        if (player == null || player.method_5682() == null) {
            return;
        }
        
        // Send all other players' challenges to this player
        for (class_3222 otherPlayer : player.method_5682().method_3760().method_14571()) {
            if (!otherPlayer.method_5667().equals(player.method_5667())) {
                ChallengeType challenge = playerChallenges.get(otherPlayer.method_5667());
                if (challenge != null) {
                    class_2540 buf = PacketByteBufs.create();
                    buf.method_10797(otherPlayer.method_5667());
                    buf.method_10814(challenge.getId());
                    ServerPlayNetworking.send(player, ModNetworking.SYNC_CHALLENGE_PACKET, buf);
                }
            }
        }
    }

    /**
     * Syncs a player's death count to the client.
     * @param player The player
     */
    public static void syncDeathCountToPlayer(class_3222 player) {
        if (player == null) return;
        
        int deathCount = getPlayerDeathCount(player.method_5667());
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(deathCount);
        ServerPlayNetworking.send(player, ModNetworking.SYNC_DEATH_COUNT_PACKET, buf);
    }

    /**
     * Syncs all players' death counts to all clients.
     * @param server The server instance
     */
    public static void syncAllDeathCountsToAllPlayers(MinecraftServer server) {
        if (server == null) return;
        
        // 只同步在线玩家的死亡计数
        int onlineCount = 0;
        // The first pass counts exactly the entries the loop below writes, so the leading count
        // matches the number of UUID and int pairs.
        for (UUID playerId : onlinePlayers) {
            if (playerDeathCounts.containsKey(playerId)) {
                onlineCount++;
            }
        }
        
        for (class_3222 player : server.method_3760().method_14571()) {
            class_2540 buf = PacketByteBufs.create();
            buf.writeInt(onlineCount);
            // Online players without a death count entry are left out of the packet entirely, not
            // sent as 0.
            for (UUID playerId : onlinePlayers) {
                Integer deathCount = playerDeathCounts.get(playerId);
                if (deathCount != null) {
                    buf.method_10797(playerId);
                    buf.writeInt(deathCount);
                }
            }
            ServerPlayNetworking.send(player, ModNetworking.SYNC_ALL_DEATH_COUNTS_PACKET, buf);
        }
    }

    /**
     * 同步死亡榜数据到所有在线玩家
     * @param server 服务器实例
     */
    public static void syncDeathBoardToAllPlayers(MinecraftServer server) {
        if (server == null) return;
        
        // 获取所有在线玩家
        List<class_3222> onlinePlayerList = server.method_3760().method_14571().stream()
            .filter(p -> onlinePlayers.contains(p.method_5667())).toList();
        
        for (class_3222 targetPlayer : onlinePlayerList) {
            class_2540 buf = PacketByteBufs.create();
            buf.writeInt(onlinePlayerList.size());
            
            // Each record is a UUID, a name, the deaths, the level and the progress, with missing
            // values sent as 0.
            for (class_3222 onlinePlayer : onlinePlayerList) {
                UUID playerId = onlinePlayer.method_5667();
                buf.method_10797(playerId);
                buf.method_10814(onlinePlayer.method_5477().getString());
                buf.writeInt(playerDeathCounts.getOrDefault(playerId, 0));
                buf.writeInt(playerTriggerLevels.getOrDefault(playerId, 0));
                buf.writeInt(playerTriggerProgress.getOrDefault(playerId, 0));
            }
            
            ServerPlayNetworking.send(targetPlayer, ModNetworking.SYNC_DEATH_BOARD_PACKET, buf);
        }
        
        JalroLioMod.LOGGER.debug("Synced death board to {} players", onlinePlayerList.size());
    }

    /**
     * Handles a challenge violation.
     * @param player The player who violated
     * @param challenge The challenge that was violated
     */
    public static void handleChallengeViolation(class_3222 player, ChallengeType challenge) {
        if (player == null || challenge == null) {
            return;
        }
        
        // Check cooldown
        if (isOnCooldown(player.method_5667())) {
            return;
        }
        // The cooldown is set before any handling so that a violation reported again during
        // handling is ignored.
        setCooldown(player.method_5667());
        
        // Send trigger notification to client
        class_2540 triggerBuf = PacketByteBufs.create();
        // The client is told before the punishment runs, whether it is lethal or not.
        triggerBuf.method_10814(challenge.getId());
        ServerPlayNetworking.send(player, ModNetworking.CHALLENGE_TRIGGERED_PACKET, triggerBuf);
        
        if (challenge.isLethal()) {
            handleLethalViolation(player, challenge);
        } else {
            handleSpecialViolation(player, challenge);
        }
    }

    /**
     * Handles a lethal challenge violation.
     * NO_JUMP gets survival mode and resistance; others take off on a firework ride.
     * @param player The player
     * @param challenge The lethal challenge
     */
    private static void handleLethalViolation(class_3222 player, ChallengeType challenge) {
        if (challenge == ChallengeType.NO_JUMP) {
            // Force survival mode
            if (player.method_7337() || player.method_7325()) {
                player.method_7336(class_1934.field_9215);
            }
            
            // Clear any existing swim violation
            clearSwimViolation(player.method_5667());
            
            // Apply strong resistance
            player.method_6092(new class_1293(
                class_1294.field_5913,
                6000, // 5 minutes
                126, // Resistance 127 = invincible
                false,
                true,
                true
            ));
        } else {
            // Get player info for broadcast
            class_3218 world = (class_3218) player.method_37908();
            String playerName = player.method_5477().getString();
            MinecraftServer server = player.method_5682();
            
            // Broadcast takeoff message to all players
            broadcastTakeoffMessage(server, playerName);
            
            // Spawn firework ride entity
            spawnFireworkRide(player, world);
        }
    }

    /**
     * 生成焰火骑行实体
     * @param player 玩家
     * @param world 世界
     */
    private static void spawnFireworkRide(class_3222 player, class_3218 world) {
        // Create firework ride entity
        FireworkRideEntity fireworkRide = new FireworkRideEntity(
            ModEntities.FIREWORK_RIDE,
            world
        );
        
        // Set position at player
        fireworkRide.method_5814(
            player.method_23317(),
            player.method_23318(),
            player.method_23321()
        );
        
        // Spawn the entity
        world.method_8649(fireworkRide);
        
        // Make player ride the firework
        player.method_5873(fireworkRide, true);
        
        JalroLioMod.LOGGER.info("Spawned firework ride for {}", player.method_5477().getString());
    }

    /**
     * 处理特殊挑战违规（非致死）
     * @param player 玩家
     * @param challenge 挑战类型
     */
    private static void handleSpecialViolation(class_3222 player, ChallengeType challenge) {
        switch (challenge) {
            case NO_CROUCH:
                // 失明一次（短暂）
                player.method_6092(new class_1293(
                    class_1294.field_5919,
                    100, // 5秒
                    0,
                    false,
                    true,
                    true
                ));
                break;
            case NO_SPRINT:
                // 短暂减速
                player.method_6092(new class_1293(
                    class_1294.field_5909,
                    100, // 5秒
                    1,
                    false,
                    true,
                    true
                ));
                break;
            case NO_JUMP:
                // NO_JUMP 在致死违规中处理
                break;
            case NO_USE_SWORD:
                // 虚弱效果
                player.method_6092(new class_1293(
                    class_1294.field_5911,
                    100, // 5秒
                    0,
                    false,
                    true,
                    true
                ));
                break;
            case NO_USE_PICKAXE:
                // 挖掘疲劳
                player.method_6092(new class_1293(
                    class_1294.field_5901,
                    100, // 5秒
                    1,
                    false,
                    true,
                    true
                ));
                break;
            case NO_USE_AXE:
                // 挖掘疲劳（轻微）
                player.method_6092(new class_1293(
                    class_1294.field_5901,
                    100, // 5秒
                    0,
                    false,
                    true,
                    true
                ));
                break;
            case NO_KILL_CHICKEN:
                // 召唤杀鸡者追杀玩家
                spawnOrSummonKillerChicken(player);
                break;
            case NO_SWIM:
                // 设置游泳违规状态，将被强制下沉到水底
                setSwimViolation(player.method_5667());
                
                // 向玩家发送系统提示（聊天栏）
                player.method_7353(class_2561.method_43470("\u00a7c\u00a7l[\u4e0d\u8981\u505a\u6311\u6218] \u00a7r\u00a7b\u4f60\u6e38\u6cf3\u4e86\uff01\u5c06\u88ab\u5f3a\u5236\u4e0b\u6c89\u5230\u6c34\u5e95\uff01"), false);
                break;
            case NO_TURN_AROUND:
                // 召唤幽魂追杀玩家
                spawnStalker(player);
                break;
            default:
                // 默认轻微惩罚
                player.method_6092(new class_1293(
                    class_1294.field_5909,
                    100,
                    0,
                    false,
                    true,
                    true
                ));
                break;
        }
    }

    /**
     * 广播起飞消息
     * @param server 服务器
     * @param playerName 玩家名
     */
    private static void broadcastTakeoffMessage(MinecraftServer server, String playerName) {
        if (server == null) return;
        
        // 发送"player 起飞了!"消息给所有玩家，红色加粗
        class_2561 message = class_2561.method_43470(playerName + " \u8d77\u98de\u4e86!")
            .method_27695(new class_124[]{class_124.field_1061, class_124.field_1067});
        server.method_3760().method_43514(message, false);
    }

    /**
     * 召唤或生成杀鸡者追杀玩家
     * @param player 玩家
     */
    public static void spawnOrSummonKillerChicken(class_3222 player) {
        // This must run on the server world; the cast to class_3218 below depends on this check.
        if (player == null || player.method_37908().method_8608()) {
            return;
        }
        
        class_3218 world = (class_3218) player.method_37908();
        
        // 检查附近是否有存活的鸡
        List<class_1428> nearbyChickens = world.method_8390(
            class_1428.class,
            player.method_5829().method_1014(10.0),
            chicken -> chicken.method_5805()
        );
        
        // A killer chicken is only spawned when no living chicken is nearby; otherwise this
        // violation does nothing.
        if (nearbyChickens.isEmpty()) {
            // 生成新的杀鸡者
            KillerChickenEntity killerChicken = new KillerChickenEntity(
                ModEntities.KILLER_CHICKEN,
                world
            );
            
            // 在玩家附近生成
            double[] safePos = TeleportHelper.findSafePosition(
                world,
                player.method_23317() + 2,
                player.method_23318(),
                player.method_23321() + 2
            );
            
            killerChicken.method_5814(safePos[0], safePos[1], safePos[2]);
            // The target is set before spawning so the entity has its target on its first tick in
            // the world.
            killerChicken.setTargetPlayer(player.method_5667());
            
            world.method_8649(killerChicken);
        }
    }

    /**
     * 生成一个幽魂在玩家身后追杀
     * @param player 玩家
     */
    public static void spawnStalker(class_3222 player) {
        // Same server-side guard as spawnOrSummonKillerChicken, which the cast below depends on.
        if (player == null || player.method_37908().method_8608()) {
            return;
        }
        
        class_3218 world = (class_3218) player.method_37908();
        
        // 生成幽魂
        StalkerEntity stalker = new StalkerEntity(
            ModEntities.STALKER,
            world
        );
        
        // 在玩家身后生成
        double yaw = Math.toRadians(player.method_36454());
        // Yaw is in degrees, with 0 facing +Z. Yaw 0 puts the stalker at z - 3, and yaw 90, which
        // faces -X, puts it at x + 3; both are 3 blocks behind the player.
        double spawnX = player.method_23317() + Math.sin(yaw) * 3; // 玩家后方3格
        double spawnZ = player.method_23321() - Math.cos(yaw) * 3;
        // No ground or safety check is made, unlike the killer chicken, so the stalker may appear
        // inside blocks or in the air.
        double spawnY = player.method_23318(); // 与玩家同一高度
        
        stalker.method_5814(spawnX, spawnY, spawnZ);
        stalker.setTargetPlayer(player.method_5667());
        
        world.method_8649(stalker);
    }
}
