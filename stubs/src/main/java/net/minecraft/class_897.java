// Stand-in for the game's EntityRenderer (class_897): an entity's texture, and its name as a label when shown.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected class_897(class_5617.class_5618 ctx) {
    }

    public abstract class_2960 method_3931(T entity);

    protected boolean method_3921(T entity) {
        return entity.isCustomNameVisible() && entity.hasCustomName();
    }

    /** The label drawn above the entity, or null for none. */
    public class_2561 label(T entity) {
        return method_3921(entity) ? entity.method_5477() : null;
    }
}
