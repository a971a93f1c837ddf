/*
 * Collects every ChallengeType constant into a static list at init and hands out one picked
 * uniformly at random; before init runs the list is empty and NO_JUMP comes back instead.
 */
package com.jalrolio.challenge;

import com.jalrolio.JalroLioMod;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ChallengeRegistry {
    private static final List<ChallengeType> CHALLENGES = new ArrayList<>();
    private static final Random RANDOM = new Random();

    /**
     * Calling init a second time appends every constant again, which doubles the list size but
     * keeps each type equally likely.
     */
    public static void init() {
        for (ChallengeType type : ChallengeType.values()) {
            CHALLENGES.add(type);
        }
        JalroLioMod.LOGGER.info("Registered {} challenges!", CHALLENGES.size());
    }

    public static ChallengeType getRandomChallenge() {
        if (CHALLENGES.isEmpty()) {
            return ChallengeType.NO_JUMP;
        }
        return CHALLENGES.get(RANDOM.nextInt(CHALLENGES.size()));
    }
}
