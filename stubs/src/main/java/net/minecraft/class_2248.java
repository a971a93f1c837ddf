// Stand-in for the game's Block (class_2248): solid or not, a fluid or not, and its tags.
package net.minecraft;

import java.util.Set;

public class class_2248 {
    final boolean solid;
    final boolean fluid;
    final Set<class_6862<class_2248>> tags;
    private final class_2680 defaultState = new class_2680(this);

    @SafeVarargs
    public class_2248(boolean solid, boolean fluid, class_6862<class_2248>... tags) {
        this.solid = solid;
        this.fluid = fluid;
        this.tags = Set.of(tags);
    }

    public class_2680 method_9564() {
        return defaultState;
    }
}
