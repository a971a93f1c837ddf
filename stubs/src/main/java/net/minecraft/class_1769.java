// Stand-in for the game's DyeItem (class_1769).
package net.minecraft;

public class class_1769 extends class_1792 {
}
