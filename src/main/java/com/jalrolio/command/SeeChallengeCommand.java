/*
 * Registers /see, which reports a challenge stored in ChallengeManager. The bare form reports the
 * executing player's own challenge. The player-argument form reports the target's challenge, as a
 * chat message when the source is a player or as command feedback otherwise. Challenge names are
 * sent as translation keys, so each client resolves them in its own language.
 */
package com.jalrolio.command;

import com.jalrolio.challenge.ChallengeManager;
import com.jalrolio.challenge.ChallengeType;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

/**
 * /see 命令
 */
public class SeeChallengeCommand {
    
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess) {
        // No permission requirement is attached, so any command source may run both forms.
        dispatcher.register(class_2170.method_9247("see")
            .executes(context -> {
                // /see - 查看自己的挑战
                class_3222 player = context.getSource().method_44023();
                // Sources without a player, such as the console, cannot have an own challenge and
                // get an error with result 0.
                if (player == null) {
                    context.getSource().method_9213(class_2561.method_43470("§c只能在游戏中使用此命令"));
                    return 0;
                }
                
                // A null result is treated as the player having no challenge assigned.
                ChallengeType challenge = ChallengeManager.getPlayerChallenge(player.method_5667());
                if (challenge != null) {
                    player.method_7353(
                        class_2561.method_43470("§e§l[不要做挑战] §r§e你的当前挑战是: §c")
                            .method_10852(class_2561.method_43471(challenge.getTranslationKey())),
                        false
                    );
                } else {
                    player.method_7353(
                        class_2561.method_43470("§e§l[不要做挑战] §r§e你当前没有挑战"),
                        false
                    );
                }
                // A missing challenge still counts as success and returns 1.
                return 1;
            })
            .then(class_2170.method_9244("player", class_2186.method_9305())
                .executes(context -> {
                    // /see <player> - 查看其他玩家的挑战
                    class_3222 targetPlayer = class_2186.method_9315(context, "player");
                    // The executor may be a non-player source, so the reply path below is chosen
                    // on whether this is null.
                    class_3222 player = context.getSource().method_44023();
                    
                    // The lookup uses the target's UUID, not the executor's.
                    ChallengeType challenge = ChallengeManager.getPlayerChallenge(targetPlayer.method_5667());
                    if (challenge != null) {
                        if (player != null) {
                            player.method_7353(
                                class_2561.method_43470("§e§l[不要做挑战] §r§e" + targetPlayer.method_5477().getString() + " 的当前挑战是: §c")
                                    .method_10852(class_2561.method_43471(challenge.getTranslationKey())),
                                false
                            );
                        } else {
                            // Non-player sources get the same text without the bracketed prefix,
                            // built lazily through a supplier.
                            context.getSource().method_9226(
                                () -> class_2561.method_43470("§e" + targetPlayer.method_5477().getString() + " 的当前挑战是: §c")
                                    .method_10852(class_2561.method_43471(challenge.getTranslationKey())),
                                false
                            );
                        }
                    } else {
                        if (player != null) {
                            player.method_7353(
                                class_2561.method_43470("§e§l[不要做挑战] §r§e" + targetPlayer.method_5477().getString() + " 当前没有挑战"),
                                false
                            );
                        } else {
                            context.getSource().method_9226(
                                () -> class_2561.method_43470("§e" + targetPlayer.method_5477().getString() + " 当前没有挑战"),
                                false
                            );
                        }
                    }
                    // Returns 1 in all four reply cases.
                    return 1;
                })
            )
        );
    }
}
