// Stand-in for the game's MobEntityRenderer (class_927).
package net.minecraft;

public abstract class class_927<T extends class_1308, M extends class_583<T>> extends class_897<T> {
    protected final M model;

    /**
     * The game's renderer keeps shadowRadius as the size of the entity's shadow; this stub drops
     * it.
     */
    public class_927(class_5617.class_5618 ctx, M model, float shadowRadius) {
        super(ctx);
        this.model = model;
    }
}
