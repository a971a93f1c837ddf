/*
 * Checks three things: every ChallengeType has a non-blank name under its translation key in both
 * the zh_cn and en_us language files; fromId finds each type from its own id; and fromId gives
 * null for an unknown id, for the constant's upper-case name and for null.
 */
package com.jalrolio.challenge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

class ChallengeTypeTest {
    @Test
    void everyChallengeHasANameInBothLanguagesAndIsFoundByItsId() {
        JsonObject zh = lang("zh_cn"), en = lang("en_us");
        for (ChallengeType type : ChallengeType.values()) {
            assertFalse(zh.get(type.getTranslationKey()).getAsString().isBlank(), type.getId());
            assertFalse(en.get(type.getTranslationKey()).getAsString().isBlank(), type.getId());
            assertEquals(type, ChallengeType.fromId(type.getId()));
        }
        assertEquals("challenge.jalrolio.no_jump", ChallengeType.NO_JUMP.getTranslationKey());
        assertNull(ChallengeType.fromId("no_such_challenge"));
        // Lookup is by exact id, so the constant's upper-case name is not found.
        assertNull(ChallengeType.fromId("NO_JUMP"));
        assertNull(ChallengeType.fromId(null));
    }

    /**
     * Reads the language file from the test classpath under /assets/jalrolio/lang as UTF-8.
     */
    private static JsonObject lang(String code) {
        return JsonParser.parseReader(new InputStreamReader(
                ChallengeTypeTest.class.getResourceAsStream("/assets/jalrolio/lang/" + code + ".json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
