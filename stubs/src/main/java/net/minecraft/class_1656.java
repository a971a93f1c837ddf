// Stand-in for the game's PlayerAbilities (class_1656): creativeMode, flying.
package net.minecraft;

public class class_1656 {
    public boolean field_7477;
    public boolean field_7479;
}
