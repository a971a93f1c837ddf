// Stand-in for the game's ScreenHandler (class_1703): its slots, and the cursor a PICKUP click takes a stack to.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    private final int field_7763;
    private final List<class_1735> slots = new ArrayList<>();
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(int syncId, int slotCount) {
        this.field_7763 = syncId;
        for (int i = 0; i < slotCount; i++) slots.add(new class_1735());
    }

    public class_1735 method_7611(int index) {
        return slots.get(index);
    }

    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        class_1735 slot = method_7611(slotIndex);
        if (actionType == class_1713.field_7790 && cursorStack.method_7960()) {
            cursorStack = slot.method_7677();
            slot.setStack(class_1799.field_8037);
        }
    }
}
