// Stand-in for the game's ShovelItem (class_1821).
package net.minecraft;

public class class_1821 extends class_1792 {
}
