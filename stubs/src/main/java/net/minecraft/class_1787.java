// Stand-in for the game's FishingRodItem (class_1787).
package net.minecraft;

public class class_1787 extends class_1792 {
}
