// Stand-in for the game's SpectralArrowItem (class_1825).
package net.minecraft;

public class class_1825 extends class_1792 {
}
