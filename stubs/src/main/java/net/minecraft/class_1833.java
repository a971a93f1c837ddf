// Stand-in for the game's TippedArrowItem (class_1833).
package net.minecraft;

public class class_1833 extends class_1792 {
}
