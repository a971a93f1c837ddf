/*
 * Installs the mod's server-side listeners for ticks, respawns, dimension changes, deaths, block
 * attacks, item use and block use. Each listener looks up the acting player's ChallengeType by
 * UUID, returns early when there is none, then uses the private matchers below to decide whether
 * the action breaks that one rule, in which case it calls
 * ChallengeManager.handleChallengeViolation. The only state kept here is the static tick counter
 * that throttles challenge-expiry checks. register() must run once at startup, because each call
 * adds another copy of every listener.
 */
package com.jalrolio.event;

import com.jalrolio.JalroLioMod;
import com.jalrolio.challenge.ChallengeManager;
import com.jalrolio.challenge.ChallengeType;
import com.jalrolio.effect.ModEffects;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1743;
import net.minecraft.class_1747;
import net.minecraft.class_1753;
import net.minecraft.class_1755;
import net.minecraft.class_1764;
import net.minecraft.class_1771;
import net.minecraft.class_1781;
import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1810;
import net.minecraft.class_1812;
import net.minecraft.class_1819;
import net.minecraft.class_1820;
import net.minecraft.class_1821;
import net.minecraft.class_1823;
import net.minecraft.class_1825;
import net.minecraft.class_1829;
import net.minecraft.class_1833;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_5321;

/**
 * Central event registration. Each challenge can be checked/broken here.
 */
public class ModEvents {

    /**
     * Static and never reset outside the tick handler, so a server started later in the same
     * process resumes from whatever count the previous one left.
     */
    private static int tickCounter = 0;
    private static final int CHECK_INTERVAL = 1200; // Check every 60 seconds

    /**
     * Every listener is registered inside this call, so none of the checks below take effect until
     * it has run.
     */
    public static void register() {
        JalroLioMod.LOGGER.info("Registering events...");

        // 服务器tick事件
        ServerTickEvents.START_SERVER_TICK.register((server) -> {
            // Cooldowns advance on every server tick, before the counter is touched, and do not
            // depend on the expiry interval.
            ChallengeManager.tickCooldowns();
            
            tickCounter++;
            // Worked example: the counter reads 1, 2, … and reaches 1200 on the 1200th tick, which
            // resets it to 0 and runs the check, so expiry checks happen on ticks 1200, 2400, 3600
            // and so on.
            if (tickCounter >= CHECK_INTERVAL) {
                tickCounter = 0;
                ChallengeManager.checkAndReplaceExpiredChallenges(server);
            }
        });

        // 玩家重生事件
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // Order matters: the count is incremented before either sync so clients see the new
            // value, and effects are reapplied after the penalty. The new challenge is assigned
            // last, then broadcast. A player still alive (leaving the End) has not died.
            if (!alive && ChallengeManager.isPlayerActive(newPlayer.method_5667())) {
                // 先增加死亡次数
                ChallengeManager.incrementDeathCount(newPlayer.method_5667());
                
                // 同步死亡次数到客户端（本地显示）
                ChallengeManager.syncDeathCountToPlayer(newPlayer);
                
                // 同步死亡次数给所有玩家（排行榜显示）
                if (newPlayer.method_5682() != null) {
                    // Without a server reference only the board sync is skipped; the penalty,
                    // effects and new challenge below still run.
                    ChallengeManager.syncDeathBoardToAllPlayers(newPlayer.method_5682());
                }
                
                // 生成惩罚
                ChallengeManager.applyDeathPenalty(newPlayer);
                
                // 重新应用惩罚效果（药水效果会被清除）
                ChallengeManager.reapplyPenaltyEffects(newPlayer);
                
                // 生成新挑战
                ChallengeManager.assignRandomChallenge(newPlayer);
                
                // 同步新挑战给所有玩家
                ChallengeManager.syncPlayerChallengeToOthers(newPlayer);
            }
        });

        // 玩家复制事件（不做处理）
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
        });

        // 维度传送事件
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, dest) -> {
            ChallengeType challenge = ChallengeManager.getPlayerChallenge(player.method_5667());
            // Players with no active challenge are ignored by every dimension rule.
            if (challenge == null) return;

            class_5321<class_1937> destWorldKey = dest.method_27983();

            // Keys are compared by identity with the two dimension constants. The event fires
            // after the move, so the violation is reported once the player is already in the
            // destination. All other challenge types pass through.
            if (challenge == ChallengeType.NO_ENTER_NETHER &&
                    destWorldKey == class_1937.field_25180) {
                ChallengeManager.handleChallengeViolation(player, challenge);
            } else if (challenge == ChallengeType.NO_ENTER_END &&
                    destWorldKey == class_1937.field_25181) {
                ChallengeManager.handleChallengeViolation(player, challenge);
            }
        });

        // Runs for every living entity's death. Deaths with no attacker, or whose attacker is not
        // a server player, are never checked.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            class_1297 attacker = source.method_5529();
            if (attacker instanceof class_3222 player) {
                ChallengeType challenge = ChallengeManager.getPlayerChallenge(player.method_5667());
                if (challenge != null && checkKill(challenge, entity.method_5864())) {
                    ChallengeManager.handleChallengeViolation(player, challenge);
                }
            }
        });

        // 玩家攻击方块
        AttackBlockCallback.EVENT.register((player, world, hand, pos, dir) -> {
            // This callback runs on both logical sides. Client-side calls and non-server players
            // get the pass-through result, so violations are decided only on the server.
            if (world.method_8608() || !(player instanceof class_3222 serverPlayer)) return class_1269.field_5811;

            ChallengeType challenge = ChallengeManager.getPlayerChallenge(player.method_5667());
            if (challenge == null) return class_1269.field_5811;

            // 检查破坏方块挑战
            if (checkBreak(challenge, world.method_8320(pos).method_26204())) {
                // No challenge appears in both checkBreak and checkToolUse, so for a given player
                // at most one of these two branches can fire.
                ChallengeManager.handleChallengeViolation(serverPlayer, challenge);
                // On a violation this returns field_5814 instead of the field_5811 returned on
                // every non-violating path.
                return class_1269.field_5814;
            }

            // 检查使用工具挑战
            class_1799 tool = player.method_5998(hand);
            // The tool is the stack in the attacking hand. An empty hand never matches, because
            // checkToolUse rejects empty stacks first.
            if (checkToolUse(challenge, tool)) {
                ChallengeManager.handleChallengeViolation(serverPlayer, challenge);
                return class_1269.field_5814;
            }

            return class_1269.field_5811;
        });

        // 玩家使用物品
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // The stack is read before the side check because every return path, including the
            // client-side exit, wraps it.
            class_1799 stack = player.method_5998(hand);
            if (world.method_8608() || !(player instanceof class_3222 serverPlayer)) {
                return class_1271.method_22430(stack);
            }

            // 检查铁食挑战效果 - 狼吞虎咽
            if (player.method_6059(ModEffects.IRON_EATER)) {
                // This branch runs before the challenge lookup, so it applies even to players
                // without a challenge. It only takes non-empty stacks whose item fails the same
                // method_19263 test that the eating checks use. Items that pass that test fall
                // through to the normal handling.
                if (!stack.method_7960() && !stack.method_7909().method_19263()) {
                    // 吃非食物物品，增加饱腹感
                    player.method_7344().method_7585(2, 0.3f);
                    // 消耗物品
                    if (!player.method_31549().field_7477) {
                        // The shrink is skipped when the abilities flag field_7477 is set.
                        // Otherwise a stack of 5 becomes 4, then 3, one item per use.
                        stack.method_7934(1);
                    }
                    // Returning here means the challenge checks below never see this use, so a
                    // non-food item eaten under this effect cannot trigger NO_THROW or the other
                    // item rules.
                    return class_1271.method_22427(stack);
                }
            }

            ChallengeType challenge = ChallengeManager.getPlayerChallenge(player.method_5667());
            if (challenge == null) return class_1271.method_22430(stack);

            // 检查不能扔挑战
            if (challenge == ChallengeType.NO_THROW && isThrowableItem(stack.method_7909())) {
                // The checks run in a fixed order and the first match returns, so each use reports
                // at most one violation.
                ChallengeManager.handleChallengeViolation(serverPlayer, challenge);
                return class_1271.method_22431(stack);
            }

            // 检查各种吃东西挑战
            if (isEatingChallenge(challenge) && stack.method_7909().method_19263()) {
                // Only the eight eating challenges reach checkEatFood, and only for items passing
                // method_19263. Cake is handled on the block-use path instead.
                if (checkEatFood(challenge, stack.method_7909())) {
                    ChallengeManager.handleChallengeViolation(serverPlayer, challenge);
                    return class_1271.method_22431(stack);
                }
            }

            // 检查喝药水挑战
            if (challenge == ChallengeType.NO_DRINK_POTION &&
                    stack.method_7909() instanceof class_1812) {
                // Any item that is an instance of class_1812 counts, not one particular constant.
                ChallengeManager.handleChallengeViolation(serverPlayer, challenge);
                return class_1271.method_22431(stack);
            }

            // 检查喝牛奶挑战
            if (challenge == ChallengeType.NO_MILK &&
                    stack.method_7909() == class_1802.field_8103) {
                ChallengeManager.handleChallengeViolation(serverPlayer, challenge);
                return class_1271.method_22431(stack);
            }

            // 检查其他物品使用挑战
            if (checkOtherItemUse(challenge, stack.method_7909())) {
                // NO_USE_SHOVEL is matched here and in checkToolUse, so both using and attacking
                // with that tool break the challenge.
                ChallengeManager.handleChallengeViolation(serverPlayer, challenge);
                return class_1271.method_22431(stack);
            }

            return class_1271.method_22430(stack);
        });

        // 玩家使用方块
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            // Same side and player-type guard as the attack callback: only server players on the
            // server are checked.
            if (world.method_8608() || !(player instanceof class_3222 serverPlayer)) return class_1269.field_5811;

            ChallengeType challenge = ChallengeManager.getPlayerChallenge(player.method_5667());
            if (challenge == null) return class_1269.field_5811;

            // The block comes from the hit position, and the held stack is passed in for the
            // placement and torch rules, which ignore the block.
            if (checkUseBlock(challenge, world.method_8320(hit.method_17777()).method_26204(), player.method_5998(hand))) {
                ChallengeManager.handleChallengeViolation(serverPlayer, challenge);
                return class_1269.field_5814;
            }

            // Flint use aimed at a block is caught here. checkOtherItemUse catches the same item
            // on the item-use path.
            if (challenge == ChallengeType.NO_USE_FLINT &&
                    player.method_5998(hand).method_7909() == class_1802.field_8884) {
                ChallengeManager.handleChallengeViolation(serverPlayer, challenge);
                return class_1269.field_5814;
            }

            return class_1269.field_5811;
        });
    }

    // 破坏方块挑战检查
    private static boolean checkBreak(ChallengeType challenge, class_2248 block) {
        // The default branch makes any challenge not listed return false, so a challenge type
        // missing from this switch never triggers a break violation. Tag tests on the default
        // state match every block in the tag, while identity cases match only the listed blocks.
        return switch (challenge) {
            case NO_BREAK_WOOD -> block.method_9564().method_26164(class_3481.field_15475);
            case NO_MINE_STONE -> block == class_2246.field_10340 || block == class_2246.field_10445 ||
                    block == class_2246.field_28888;
            case NO_MINE_ORE -> block.method_9564().method_26164(class_3481.field_23062) ||
                    block.method_9564().method_26164(class_3481.field_28988) ||
                    block.method_9564().method_26164(class_3481.field_28989);
            case NO_BREAK_GLASS -> isGlassBlock(block);
            case NO_BREAK_DIRT -> block == class_2246.field_10566 || block == class_2246.field_10219;
            case NO_BREAK_SAND -> block == class_2246.field_10102 || block == class_2246.field_10534;
            case NO_BREAK_GRAVEL -> block == class_2246.field_10255;
            default -> false;
        };
    }

    // 使用工具挑战检查
    private static boolean checkToolUse(ChallengeType challenge, class_1799 tool) {
        // An empty stack matches no challenge, because its item is never looked at.
        if (tool.method_7960()) return false;
        var item = tool.method_7909();
        return switch (challenge) {
            case NO_USE_SWORD -> item instanceof class_1829;
            case NO_USE_PICKAXE -> item instanceof class_1810;
            case NO_USE_AXE -> item instanceof class_1743;
            case NO_USE_SHOVEL -> item instanceof class_1821;
            case NO_SHEAR -> item instanceof class_1820;
            default -> false;
        };
    }

    // 检查是否是吃东西挑战
    private static boolean isEatingChallenge(ChallengeType challenge) {
        // Lists the same eight types that checkEatFood handles. A new food challenge must be added
        // to both, or checkEatFood is never reached for it.
        return challenge == ChallengeType.NO_EAT_BREAD ||
                challenge == ChallengeType.NO_EAT_APPLE ||
                challenge == ChallengeType.NO_EAT_GOLDEN_APPLE ||
                challenge == ChallengeType.NO_EAT_COOKIE ||
                challenge == ChallengeType.NO_EAT_MEAT ||
                challenge == ChallengeType.NO_EAT_FISH ||
                challenge == ChallengeType.NO_EAT_CARROT ||
                challenge == ChallengeType.NO_EAT_POTATO;
    }

    // 检查具体吃的食物
    private static boolean checkEatFood(ChallengeType challenge, class_1792 item) {
        return switch (challenge) {
            case NO_EAT_BREAD -> item == class_1802.field_8229;
            case NO_EAT_APPLE -> item == class_1802.field_8279;
            case NO_EAT_GOLDEN_APPLE -> item == class_1802.field_8463 ||
                    item == class_1802.field_8367;
            case NO_EAT_COOKIE -> item == class_1802.field_8423;
            // isMeatFood also contains all six item constants listed under NO_EAT_FISH, so eating
            // any of them breaks either challenge.
            case NO_EAT_MEAT -> isMeatFood(item);
            case NO_EAT_FISH -> item == class_1802.field_8429 ||
                    item == class_1802.field_8373 || item == class_1802.field_8209 ||
                    item == class_1802.field_8509 || item == class_1802.field_8846 ||
                    item == class_1802.field_8323;
            case NO_EAT_CARROT -> item == class_1802.field_8179 || item == class_1802.field_8071;
            case NO_EAT_POTATO -> item == class_1802.field_8567 || item == class_1802.field_8512;
            default -> false;
        };
    }

    // 检查是否是可扔的物品
    private static boolean isThrowableItem(class_1792 item) {
        // Mixes class checks with exact item identity. field_8634 is also the NO_USE_ENDER_PEARL
        // item, so the same item is caught under either challenge.
        return item instanceof class_1823 || item instanceof class_1771 ||
                item == class_1802.field_8634 || item == class_1802.field_8547 ||
                item instanceof class_1781 || item instanceof class_1833 ||
                item instanceof class_1825 || item == class_1802.field_8287;
    }

    // 检查其他物品使用挑战
    private static boolean checkOtherItemUse(ChallengeType challenge, class_1792 item) {
        // Called only after the throw, eating, potion and milk checks have returned nothing for
        // this use. Any challenge not listed returns false.
        return switch (challenge) {
            case NO_USE_SHOVEL -> item instanceof class_1821;
            case NO_USE_BOW -> item instanceof class_1753 || item instanceof class_1764;
            case NO_USE_SHIELD -> item instanceof class_1819;
            case NO_USE_BUCKET -> item instanceof class_1755;
            case NO_USE_FLINT -> item == class_1802.field_8884;
            case NO_USE_ENDER_PEARL -> item == class_1802.field_8634;
            case NO_FISH -> item instanceof class_1787;
            case NO_USE_HOE -> item instanceof class_1794;
            default -> false;
        };
    }

    // 检查击杀挑战
    private static boolean checkKill(ChallengeType challenge, class_1299<?> entityType) {
        // Zombie, skeleton and spider rules each accept two entity types. All others accept
        // exactly one, and unlisted challenges return false.
        return switch (challenge) {
            case NO_KILL_CHICKEN -> entityType == class_1299.field_6132;
            case NO_KILL_PIG -> entityType == class_1299.field_6093;
            case NO_KILL_COW -> entityType == class_1299.field_6085;
            case NO_KILL_SHEEP -> entityType == class_1299.field_6115;
            case NO_KILL_ZOMBIE -> entityType == class_1299.field_6051 ||
                    entityType == class_1299.field_6054;
            case NO_KILL_SKELETON -> entityType == class_1299.field_6137 ||
                    entityType == class_1299.field_6098;
            case NO_KILL_CREEPER -> entityType == class_1299.field_6046;
            case NO_KILL_SPIDER -> entityType == class_1299.field_6079 ||
                    entityType == class_1299.field_6084;
            case NO_KILL_ENDERMAN -> entityType == class_1299.field_6091;
            default -> false;
        };
    }

    // 使用方块挑战检查
    private static boolean checkUseBlock(ChallengeType challenge, class_2248 block, class_1799 stack) {
        // NO_PLACE_BLOCK needs a non-empty stack whose item is a class_1747, whatever block was
        // clicked. NO_PLACE_TORCH looks only at the held item. NO_SLEEP uses a block tag. Every
        // other case compares only the clicked block.
        return switch (challenge) {
            case NO_OPEN_CHEST -> block == class_2246.field_10034 || block == class_2246.field_10380 ||
                    block == class_2246.field_10443 || block == class_2246.field_16328;
            case NO_PLACE_BLOCK -> !stack.method_7960() &&
                    stack.method_7909() instanceof class_1747;
            case NO_PLACE_TORCH -> stack.method_7909() == class_1802.field_8810 ||
                    stack.method_7909() == class_1802.field_22001;
            case NO_CRAFT -> block == class_2246.field_9980;
            case NO_ENCHANT -> block == class_2246.field_10485;
            case NO_ANVIL -> block == class_2246.field_10535 ||
                    block == class_2246.field_10105 || block == class_2246.field_10414;
            case NO_BREW -> block == class_2246.field_10333;
            case NO_SMELT -> block == class_2246.field_10181 ||
                    block == class_2246.field_16333 || block == class_2246.field_16334;
            case NO_SLEEP -> block.method_9564().method_26164(class_3481.field_16443);
            case NO_EAT_CAKE -> block == class_2246.field_10183;
            default -> false;
        };
    }

    // 检查是否是肉类
    private static boolean isMeatFood(class_1792 item) {
        // Exact identity over sixteen item constants, with no tag lookup, so an item outside this
        // list is never treated as meat.
        return item == class_1802.field_8046 || item == class_1802.field_8176 ||
                item == class_1802.field_8389 || item == class_1802.field_8261 ||
                item == class_1802.field_8748 || item == class_1802.field_8347 ||
                item == class_1802.field_8726 || item == class_1802.field_8544 ||
                item == class_1802.field_8504 || item == class_1802.field_8752 ||
                item == class_1802.field_8429 || item == class_1802.field_8373 ||
                item == class_1802.field_8209 || item == class_1802.field_8509 ||
                item == class_1802.field_8846 || item == class_1802.field_8323;
    }

    // 检查是否是玻璃
    private static boolean isGlassBlock(class_2248 block) {
        // Thirty-five identity comparisons and no tag, so only these exact blocks count for
        // NO_BREAK_GLASS.
        return block == class_2246.field_10033 || block == class_2246.field_10285 ||
                block == class_2246.field_27115 || block == class_2246.field_10087 ||
                block == class_2246.field_10227 || block == class_2246.field_10574 ||
                block == class_2246.field_10271 || block == class_2246.field_10049 ||
                block == class_2246.field_10157 || block == class_2246.field_10317 ||
                block == class_2246.field_10555 || block == class_2246.field_9996 ||
                block == class_2246.field_10248 || block == class_2246.field_10399 ||
                block == class_2246.field_10060 || block == class_2246.field_10073 ||
                block == class_2246.field_10357 || block == class_2246.field_10272 ||
                block == class_2246.field_9997 || block == class_2246.field_9991 ||
                block == class_2246.field_10496 || block == class_2246.field_10469 ||
                block == class_2246.field_10193 || block == class_2246.field_10578 ||
                block == class_2246.field_10305 || block == class_2246.field_10565 ||
                block == class_2246.field_10077 || block == class_2246.field_10129 ||
                block == class_2246.field_10355 || block == class_2246.field_10152 ||
                block == class_2246.field_9982 || block == class_2246.field_10163 ||
                block == class_2246.field_10419 || block == class_2246.field_10118 ||
                block == class_2246.field_10070;
    }
}
