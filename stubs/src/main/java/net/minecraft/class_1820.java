// Stand-in for the game's ShearsItem (class_1820).
package net.minecraft;

public class class_1820 extends class_1792 {
}
