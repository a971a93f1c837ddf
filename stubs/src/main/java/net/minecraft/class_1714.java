// Stand-in for the game's CraftingScreenHandler (class_1714): slot 0 is the result, 1 to 9 the grid, then the
// player's 36 inventory slots.
package net.minecraft;

public class class_1714 extends class_1703 {
    public class_1714(int syncId) {
        super(syncId, 46);
    }
}
