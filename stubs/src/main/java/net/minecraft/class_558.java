// Stand-in for the game's ChickenEntityModel (class_558).
package net.minecraft;

public class class_558<T extends class_1297> extends class_583<T> {
    public class_558(class_630 root) {
    }
}
