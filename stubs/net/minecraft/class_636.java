package net.minecraft;

/**
 * Stand-in for Minecraft's ClientPlayerInteractionManager (class_636). A click is printed as it
 * would be sent to the server, which decides what it does, so no slot changes here.
 */
public class class_636 {
    /** clickSlot */
    public void method_2906(int syncId, int slot, int button, class_1713 action, class_746 player) {
        // Minecraft's also applies the click locally before sending.
        System.out.println("click: " + syncId + " " + slot + " " + button + " " + action);
    }
}
