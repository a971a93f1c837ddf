package com.jalrolio.entity.renderer;

import com.jalrolio.entity.KillerChickenEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_558;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_927;

/**
 * Renderer for KillerChickenEntity — uses same texture as regular chicken.
 */
@Environment(EnvType.CLIENT)
public class KillerChickenRenderer extends class_927<KillerChickenEntity, class_558<KillerChickenEntity>> {

    /**
     * No namespace is given, unlike the stalker texture, so this points at the path the regular
     * chicken uses rather than a jalrolio asset.
     */
    private static final class_2960 TEXTURE = new class_2960("textures/entity/chicken.png");

    public KillerChickenRenderer(class_5617.class_5618 ctx) {
        super(ctx, new class_558<>(ctx.method_32167(class_5602.field_27691)), 0.3f);
    }

    @Override
    public class_2960 method_3931(KillerChickenEntity entity) {
        return TEXTURE;
    }
}
