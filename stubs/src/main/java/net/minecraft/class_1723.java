// Stand-in for the game's PlayerScreenHandler (class_1723): slot 0 is the result, 1 to 4 the grid, 5 to 8 armor,
// 9 to 44 the inventory, 45 the offhand.
package net.minecraft;

public class class_1723 extends class_1703 {
    public class_1723() {
        super(0, 46);
    }
}
