// Stand-in for the game's RegistryKey (class_5321): one instance per key, compared by identity.
package net.minecraft;

public final class class_5321<T> {
    private final class_2960 value;

    public class_5321(class_2960 value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ResourceKey[" + value + "]";
    }
}
