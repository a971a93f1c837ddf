// Stand-in for the game's HoeItem (class_1794).
package net.minecraft;

public class class_1794 extends class_1792 {
}
