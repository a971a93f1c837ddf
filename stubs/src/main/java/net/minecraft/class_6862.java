// Stand-in for the game's TagKey (class_6862): a tag, which blocks name when they are made.
package net.minecraft;

public final class class_6862<T> {
}
