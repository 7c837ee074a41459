package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's KeyBinding (class_304): counts the queued presses of its key. */
public class class_304 {
    public static final List<class_304> REGISTERED = new ArrayList<>();

    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        // Translation key, type and category are dropped here, while Minecraft's KeyBinding keeps
        // them.
        this.code = code;
    }

    /** Queues one press on every registered binding of this GLFW key code. */
    public static void press(int code) {
        for (class_304 binding : REGISTERED) {
            if (binding.code == code) binding.timesPressed++;
        }
    }

    /** wasPressed: true once for each queued press. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
