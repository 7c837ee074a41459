package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's PlayerScreenHandler (class_1723): the 36 inventory stacks as slots 0 to 35. */
public class class_1723 extends class_1703 {
    public class_1723(List<class_1799> inventory) {
        super(0);
        // Minecraft's starts with crafting and armor slots; hotbar is 36–44.
        addSlots(inventory);
    }
}
