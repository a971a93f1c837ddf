// Stand-in for the game's Random (class_5819).
package net.minecraft;

@FunctionalInterface
public interface class_5819 {
    double method_43058();
}
