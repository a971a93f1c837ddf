package com.jalrolio.entity.renderer;

import com.jalrolio.entity.FireworkRideEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/**
 * Renderer for FireworkRideEntity (invisible, never actually rendered).
 */
@Environment(EnvType.CLIENT)
public class FireworkRideRenderer extends class_897<FireworkRideEntity> {

    public FireworkRideRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    /**
     * Returns null since the entity is never drawn; anything that asks this renderer for a texture
     * has to tolerate a null identifier.
     */
    @Override
    public class_2960 method_3931(FireworkRideEntity entity) {
        // Never rendered (invisible entity), but method must be implemented
        return null;
    }

    @Override
    protected boolean method_3921(FireworkRideEntity entity) {
        // Never shows a name label
        return false;
    }
}
