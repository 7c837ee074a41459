package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's ScreenHandler (class_1703). */
public class class_1703 {
    /** slots */
    public final List<class_1735> field_7761 = new ArrayList<>();
    /** syncId */
    public final int field_7763;

    /**
     * Minecraft's constructor also takes the ScreenHandlerType first.
     */
    protected class_1703(int syncId) {
        this.field_7763 = syncId;
    }

    protected void addSlots(List<class_1799> stacks) {
        for (int i = 0; i < stacks.size(); i++) {
            field_7761.add(new class_1735(stacks, i));
        }
    }

    /** getSlot */
    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }
}
