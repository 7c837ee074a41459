package net.minecraft;

/** Stand-in for Minecraft's Identifier (class_2960): "namespace:path". */
public record class_2960(String namespace, String path) {
    /** Parses "namespace:path"; an id without a namespace is in "minecraft". */
    public static class_2960 of(String id) {
        int colon = id.indexOf(':');
        // Unchecked here; Minecraft's throws on invalid characters.
        return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
