package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's item Registry (class_2378): an item is registered for each id the first time it is asked for. */
public class class_2378 {
    private final Map<class_2960, class_1792> items = new HashMap<>();

    public class_1792 get(class_2960 id) {
        // Unknown ids make new items here; Minecraft's registry gives air.
        return items.computeIfAbsent(id, class_1792::new);
    }

    /** getId */
    public class_2960 method_10221(class_1792 item) {
        return item.id;
    }
}
