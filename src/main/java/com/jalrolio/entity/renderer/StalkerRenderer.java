package com.jalrolio.entity.renderer;

import com.jalrolio.entity.StalkerEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_909;

/**
 * Renderer for StalkerEntity — uses the mod's own stalker.png texture.
 */
@Environment(EnvType.CLIENT)
public class StalkerRenderer extends class_909<StalkerEntity, class_591<StalkerEntity>> {

    /**
     * Namespaced to jalrolio, so stalker.png must be shipped under that mod's own assets at
     * exactly this path.
     */
    private static final class_2960 TEXTURE =
            new class_2960("jalrolio", "textures/entity/stalker.png");

    public StalkerRenderer(class_5617.class_5618 ctx) {
        super(ctx, new class_591<>(ctx.method_32167(class_5602.field_27577), false), 0.5f);
    }

    @Override
    public class_2960 method_3931(StalkerEntity entity) {
        return TEXTURE;
    }
}
