// Stand-in for the game's Goal (class_1352).
package net.minecraft;

public abstract class class_1352 {
}
