/*
 * Holds the client's view of which challenge each player has, keyed by UUID, plus a flag for
 * whether a game is running. The name tag renderer reads both every frame. clearAll empties the
 * map and resets the flag together.
 */
package com.jalrolio.client;

import com.jalrolio.challenge.ChallengeType;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ClientChallengeData {
    private static final Map<UUID, ChallengeType> data = new ConcurrentHashMap<>();
    private static boolean gameStarted = false;

    public static void setPlayerChallenge(UUID id, ChallengeType c) {
        // ConcurrentHashMap rejects null keys and values, so null arguments are ignored here
        // instead of throwing.
        if (id != null && c != null) data.put(id, c);
    }

    public static ChallengeType getPlayerChallenge(UUID id) {
        return id == null ? null : data.get(id);
    }

    public static void removePlayerChallenge(UUID id) {
        if (id != null) data.remove(id);
    }

    public static void setGameStarted(boolean started) {
        gameStarted = started;
    }

    public static boolean isGameStarted() {
        return gameStarted;
    }

    public static void clearAll() {
        data.clear();
        gameStarted = false;
    }
}
