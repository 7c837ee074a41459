package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

/** Stand-in for Fabric API's KeyBindingHelper: a registered binding receives its key's presses. */
public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        class_304.REGISTERED.add(keyBinding);
        return keyBinding;
    }
}
