package net.minecraft;

/** Stand-in for Minecraft's Item (class_1792), knowing its own id. */
public class class_1792 {
    final class_2960 id;

    class_1792(class_2960 id) {
        this.id = id;
    }
}
