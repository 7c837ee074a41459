package net.minecraft;

/** Stand-in for Minecraft's MinecraftClient (class_310). */
public class class_310 {
    /** the player, null until a world is joined */
    public class_746 field_1724;
    /** the interaction manager */
    public class_636 field_1761 = new class_636();
    /** the open screen, null when none */
    public class_437 field_1755;
}
