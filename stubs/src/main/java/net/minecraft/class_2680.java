// Stand-in for the game's BlockState (class_2680): a block, and for a fluid whether it is flowing.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;
    private final boolean flowing;

    class_2680(class_2248 block) {
        this(block, false);
    }

    private class_2680(class_2248 block, boolean flowing) {
        this.block = block;
        this.flowing = flowing;
    }

    /** The flowing form of this state (the game's fluid LEVEL above 0). */
    public class_2680 flowing() {
        return new class_2680(block, true);
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return block.tags.contains(tag);
    }

    public boolean method_26212(class_1922 world, class_2338 pos) {
        return block.solid;
    }

    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    public class_3610 method_26227() {
        return new class_3610(!block.fluid, block.fluid && !flowing);
    }
}
