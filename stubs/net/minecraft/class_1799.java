package net.minecraft;

/** Stand-in for Minecraft's ItemStack (class_1799); the empty stack holds no item. */
public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null);

    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /** isEmpty */
    public boolean method_7960() {
        return item == null;
    }

    /** getItem */
    public class_1792 method_7909() {
        // Null for EMPTY here; Minecraft's getItem returns air.
        return item;
    }
}
