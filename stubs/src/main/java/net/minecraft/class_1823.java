// Stand-in for the game's SnowballItem (class_1823).
package net.minecraft;

public class class_1823 extends class_1792 {
}
