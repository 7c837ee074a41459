package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's Slot (class_1735): one index of a list of stacks. */
public class class_1735 {
    private final List<class_1799> stacks;
    private final int index;

    public class_1735(List<class_1799> stacks, int index) {
        this.stacks = stacks;
        this.index = index;
    }

    /** getStack */
    public class_1799 method_7677() {
        return stacks.get(index);
    }
}
