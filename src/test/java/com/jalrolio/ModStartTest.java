/*
 * Checks what the mod leaves in place once the loader has started it inside TestGame: registry
 * entries, attribute defaults, top-level commands, client packet receivers, renderers, the HUD,
 * and the hook on jumping. The registration test reads a private static list by reflection and
 * looks up ids under the jalrolio namespace in the game's registries. The client test sends a real
 * packet from the server and reads the client state it sets. The last test calls the game's jump
 * method and checks for the cooldown and effect that the challenge code applies.
 */
package com.jalrolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import com.jalrolio.challenge.ChallengeManager;
import com.jalrolio.challenge.ChallengeRegistry;
import com.jalrolio.challenge.ChallengeType;
import com.jalrolio.client.ClientChallengeData;
import com.jalrolio.effect.ModEffects;
import com.jalrolio.entity.ModEntities;
import com.jalrolio.entity.renderer.StalkerRenderer;
import com.jalrolio.network.ClientNetworking;
import com.jalrolio.network.ModNetworking;
import com.mojang.brigadier.tree.CommandNode;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1294;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** The mod as the loader starts it: its registrations, its client side, and its mixins applied through the refmap. */
class ModStartTest {
    @Test
    void modStartRegistersChallengesEffectsEntitiesAndCommands() throws ReflectiveOperationException {
        assertNotNull(TestGame.SERVER);
        // CHALLENGES is private, so reflection reads it. Equality with values() requires every
        // challenge type to be registered exactly once, in declaration order.
        Field challenges = ChallengeRegistry.class.getDeclaredField("CHALLENGES");
        challenges.setAccessible(true);
        assertEquals(List.of(ChallengeType.values()), challenges.get(null));
        assertEquals(ModEffects.CHICKEN_CURSE, class_7923.field_41174.get(new class_2960("jalrolio", "chicken_curse")));
        assertEquals(ModEffects.INFINITE_WATER, class_7923.field_41174.get(new class_2960("jalrolio", "infinite_water")));
        assertEquals(ModEffects.IRON_EATER, class_7923.field_41174.get(new class_2960("jalrolio", "iron_eater")));
        assertEquals(ModEffects.STALKER_MARK, class_7923.field_41174.get(new class_2960("jalrolio", "stalker_mark")));
        assertEquals(ModEntities.KILLER_CHICKEN, class_7923.field_41177.get(new class_2960("jalrolio", "killer_chicken")));
        assertEquals(ModEntities.STALKER, class_7923.field_41177.get(new class_2960("jalrolio", "stalker")));
        assertEquals(ModEntities.FIREWORK_RIDE, class_7923.field_41177.get(new class_2960("jalrolio", "firework_ride")));
        // These are the default values of one attribute for the two mobs: 8.0 for the killer
        // chicken and 50.0 for the stalker. A lookup only finds them if the mod registered
        // attributes for both types.
        assertEquals(8.0, class_5132.DEFAULTS.get(ModEntities.KILLER_CHICKEN).get(class_5134.field_23716));
        assertEquals(50.0, class_5132.DEFAULTS.get(ModEntities.STALKER).get(class_5134.field_23716));
        // Only top-level command names are collected. If a name is missing, the failure message
        // prints the full list.
        List<String> commands = TestGame.SERVER.getCommandManager().getDispatcher().getRoot().getChildren().stream()
                .map(CommandNode<class_2168>::getName).toList();
        assertTrue(commands.containsAll(List.of("startgame", "see")), commands.toString());
    }

    @Test
    void clientStartRegistersReceiversRenderersAndHud() {
        class_3222 player = TestGame.joinOnClient("Starter");
        // Clearing first means a true isGameStarted can only come from the packet sent next, which
        // shows that its client receiver is registered.
        ClientChallengeData.clearAll();
        ServerPlayNetworking.send(player, ModNetworking.GAME_START_PACKET, PacketByteBufs.create());
        assertTrue(ClientChallengeData.isGameStarted());
        // The stalker must use its own renderer class, while the other two only need some renderer
        // registered.
        assertInstanceOf(StalkerRenderer.class, EntityRendererRegistry.create(ModEntities.STALKER));
        assertNotNull(EntityRendererRegistry.create(ModEntities.KILLER_CHICKEN));
        assertNotNull(EntityRendererRegistry.create(ModEntities.FIREWORK_RIDE));
        // One frame is rendered with a tick delta of 1.0, and its drawn text labels are searched
        // for the board's title.
        assertTrue(TestGame.CLIENT.render(1.0f).texts.stream().anyMatch(label -> label.text().getString().equals("死亡榜")),
                "the death board is drawn on the HUD");
        // The joining player appears in the client's death board entries, so the board sync
        // reached the client.
        assertTrue(ClientNetworking.getDeathBoardEntries().containsKey(player.method_5667()));
    }

    @Test
    void mixinsReachTheGameThroughTheRefmap() {
        // A plain server-side join is enough, since only server state is checked.
        class_3222 player = TestGame.join("Jumper");
        ChallengeManager.setPlayerChallenge(player.method_5667(), ChallengeType.NO_JUMP);
        // The jump call is the game's own method. Seeing the cooldown and the amplifier-126 effect
        // afterwards shows that the mod's code ran from inside it.
        player.method_6043();
        assertTrue(ChallengeManager.isOnCooldown(player.method_5667()));
        assertEquals(126, player.getStatusEffect(class_1294.field_5913).getAmplifier());
    }
}
