package net.minecraft;

/** Stand-in for Minecraft's InputUtil (class_3675). */
public class class_3675 {
    /** InputUtil.Type */
    public enum class_307 {
        /**
         * Minecraft's also has SCANCODE and MOUSE.
         */
        field_1668 // KEYSYM
    }
}
