// Stand-in for the game's SwordItem (class_1829).
package net.minecraft;

public class class_1829 extends class_1792 {
}
