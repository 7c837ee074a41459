package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.class_7923;

/** Stand-in for the game: starts the client entrypoints, then plays the player's actions from standard input. */
public class Main {
    /**
     * Unlike Minecraft's Main, which parses launch options and runs the game, this ignores args
     * and plays one action per line of standard input: join, press, inv, open, close or tick.
     */
    public static void main(String[] args) {
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
        class_310 client = new class_310();
        int nextSyncId = 1;
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String[] action = in.nextLine().trim().split(" ", 2);
            String rest = action.length > 1 ? action[1] : "";
            switch (action[0]) {
                case "join" -> client.field_1724 = new class_746(client);
                case "press" -> class_304.press(Character.toUpperCase(rest.charAt(0)));
                case "inv" -> fill(client.field_1724.inventory, rest);
                case "open" -> {
                    String[] titleAndIds = (rest + "|").split("\\|", -1);
                    List<class_1799> container = new ArrayList<>(Collections.nCopies(54, class_1799.EMPTY));
                    fill(container, titleAndIds[1]);
                    client.field_1755 = new class_437(class_2561.method_43470(titleAndIds[0]));
                    client.field_1724.field_7512 = new class_1707(nextSyncId++, container, client.field_1724.inventory);
                }
                case "close" -> client.field_1724.method_7346();
                case "tick" -> {
                    for (int n = rest.isBlank() ? 1 : Integer.parseInt(rest.trim()); n > 0; n--) {
                        ClientTickEvents.END_CLIENT_TICK.fire(listener -> listener.onEndTick(client));
                    }
                }
                default -> System.out.println("unknown action: " + String.join(" ", action));
            }
        }
    }

    /** Puts an item of each id in the stacks from the first ("-" for an empty one), and empties the rest. */
    private static void fill(List<class_1799> stacks, String ids) {
        Collections.fill(stacks, class_1799.EMPTY);
        String[] words = ids.trim().split("\\s+");
        for (int i = 0; i < words.length && i < stacks.size(); i++) {
            if (!words[i].isEmpty() && !words[i].equals("-")) {
                stacks.set(i, new class_1799(class_7923.field_41178.get(class_2960.of(words[i]))));
            }
        }
    }
}
