/*
 * Client entry point that wires up the mod's client side. It registers the packet handlers, a
 * renderer for each of the three custom entities, the overhead challenge labels and the death
 * board HUD.
 */
package com.jalrolio.client;

import com.jalrolio.JalroLioMod;
import com.jalrolio.entity.ModEntities;
import com.jalrolio.entity.renderer.FireworkRideRenderer;
import com.jalrolio.entity.renderer.KillerChickenRenderer;
import com.jalrolio.entity.renderer.StalkerRenderer;
import com.jalrolio.network.ClientNetworking;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

@Environment(EnvType.CLIENT)
public class JalroLioClient implements ClientModInitializer {

    /**
     * Both register calls in this method are guarded, so a second invocation would not add
     * duplicate render listeners.
     */
    @Override
    public void onInitializeClient() {
        JalroLioMod.LOGGER.info("Initializing Client!");

        // Register client-side network packet handlers
        ClientNetworking.registerClientPackets();

        // Register entity renderers
        EntityRendererRegistry.register(ModEntities.KILLER_CHICKEN, KillerChickenRenderer::new);
        EntityRendererRegistry.register(ModEntities.STALKER, StalkerRenderer::new);
        EntityRendererRegistry.register(ModEntities.FIREWORK_RIDE, FireworkRideRenderer::new);

        // Register challenge name tag renderer
        ChallengeNameTagRenderer.register();

        // Register death board HUD
        DeathBoardHud.register();
    }
}
