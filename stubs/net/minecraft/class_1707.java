package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's GenericContainerScreenHandler (class_1707): container slots first, then the 36 inventory stacks. */
public class class_1707 extends class_1703 {
    public class_1707(int syncId, List<class_1799> container, List<class_1799> inventory) {
        super(syncId);
        addSlots(container);
        // Minecraft's handler adds inventory 9–35 first, hotbar 0–8 last.
        addSlots(inventory);
    }
}
