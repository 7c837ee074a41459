package net.minecraft;

/** Stand-in for Minecraft's SlotActionType (class_1713), each with the game's name. */
public enum class_1713 {
    field_7790("PICKUP"),
    field_7794("QUICK_MOVE"),
    /**
     * Minecraft's also has SWAP, CLONE, QUICK_CRAFT, PICKUP_ALL.
     */
    field_7795("THROW");

    private final String gameName;

    class_1713(String gameName) {
        this.gameName = gameName;
    }

    @Override
    public String toString() {
        return gameName;
    }
}
