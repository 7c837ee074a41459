package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for Minecraft's ClientPlayerEntity (class_746), with 36 inventory stacks. */
public class class_746 {
    public final List<class_1799> inventory = new ArrayList<>(Collections.nCopies(36, class_1799.EMPTY));
    private final class_1723 playerScreenHandler = new class_1723(inventory);
    private final class_310 client;
    /** currentScreenHandler */
    public class_1703 field_7512 = playerScreenHandler;

    public class_746(class_310 client) {
        this.client = client;
    }

    /** sendMessage */
    public void method_7353(class_2561 message, boolean overlay) {
        // Overlay is ignored here, while Minecraft's shows overlay messages above the hotbar
        // instead of in chat.
        System.out.println("chat: " + message.getString());
    }

    /** closeHandledScreen */
    public void method_7346() {
        if (client.field_1755 != null) {
            System.out.println("closed: " + client.field_1755.method_25440().getString());
        }
        client.field_1755 = null;
        field_7512 = playerScreenHandler;
    }
}
