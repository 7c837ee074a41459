/*
 * Registers two key toggles through KeyBindingHelper and, at the end of every client tick, flips
 * them on key presses and runs two automations over the open container's slots using method_2906
 * calls. Stacks are kept or acted on according to a whitelist of item id strings, loaded once at
 * startup from a text file that is created with defaults if it is absent. State shared across
 * ticks lives in static fields: the two toggle flags, a cooldown counter and a queued one-shot
 * closeCheck. A check queued during tick N is taken at the start of tick N+1 and run after that
 * tick's work.
 */
package com.prirolix;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1723;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class PriroLixClient implements ClientModInitializer {

    private static class_304 dropKey;
    private static class_304 chestKey;
    private static boolean dropping = false;
    private static boolean chestSorting = false;

    private static int chestCooldown = 0;
    // the Large Chest's one-shot close check, run and cleared on the next tick
    private static ClientTickEvents.EndTick closeCheck;

    private static final Set<String> whitelist = new HashSet<>();
    /**
     * Resolved once at class load to PriroLix/whitelist.txt under the loader's config directory.
     */
    private static final Path configPath = FabricLoader.getInstance()
            .getConfigDir()
            .resolve("PriroLix/whitelist.txt");

    @Override
    public void onInitializeClient() {
        loadWhitelist();

        dropKey = KeyBindingHelper.registerKeyBinding(
                new class_304("Toggle Dropping Items", class_3675.class_307.field_1668, 75, "PriroLix")
        );
        chestKey = KeyBindingHelper.registerKeyBinding(
                new class_304("Chest Sort", class_3675.class_307.field_1668, 76, "PriroLix")
        );

        // Order matters: the queued check is taken and cleared before anything else, so a check
        // that a sort queues on this tick cannot run until the next tick.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // the close check queued on an earlier tick runs after this tick's work
            ClientTickEvents.EndTick check = closeCheck;
            closeCheck = null;
            // Returning here still leaves closeCheck cleared, so a check queued before the player
            // went null is dropped, not retried.
            if (client.field_1724 == null) return;

            // Draining every queued press means two presses within one tick toggle twice and
            // restore the original state, with one message for each.
            while (dropKey.method_1436()) {
                dropping = !dropping;
                client.field_1724.method_7353(class_2561.method_43470("[prirolix] dropping: " + (dropping ? "on" : "off")), false);
            }
            if (dropping) {
                dropAllItems(client);
            }

            while (chestKey.method_1436()) {
                chestSorting = !chestSorting;
                client.field_1724.method_7353(class_2561.method_43470("[prirolix] chest sort: " + (chestSorting ? "on" : "off")), false);
            }
            if (chestSorting) {
                // run the sort every other tick
                if (chestCooldown > 0) {
                    // With the cooldown at 1 after a sort, tick N sorts, tick N+1 counts down to
                    // 0, and tick N+2 sorts again.
                    chestCooldown--;
                } else  {
                    chestSort(client);
                    chestCooldown = 1;
                }

            }
            if (check != null) check.onEndTick(client);
        });
    }

    private void loadWhitelist() {
        try {
            // The defaults are written only when the file is missing, so an edited file is never
            // overwritten.
            if (!Files.exists(configPath)) {
                Files.createDirectories(configPath.getParent());
                Files.writeString(configPath,
                        """
                        minecraft:mace
                        minecraft:netherite_ingot
                        minecraft:dragon_head
                        minecraft:elytra
                        minecraft:wither_skeleton_skull
                        minecraft:trident
                        minecraft:heavy_core
                        minecraft:breeze_rod
                        minecraft:enchanted_golden_apple
                        minecraft:netherite_block
                        minecraft:dragon_egg
                        """);
            }
            // Reading happens before clear(), so a failed read leaves the previous whitelist in
            // place. Lines are trimmed, blank lines are skipped and duplicates collapse in the
            // set. Entries must match id.toString() exactly, for example "minecraft:elytra".
            List<String> lines = Files.readAllLines(configPath);
            whitelist.clear();
            for (String line : lines) {
                if (!line.isBlank()) {
                    whitelist.add(line.trim());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void dropAllItems(class_310 client) {
        if (client.field_1724 == null || client.field_1724.field_7512 == null) return;
        // Acts only when the open handler is a class_1723. For any other container type the toggle
        // stays on but does nothing.
        if (!(client.field_1724.field_7512 instanceof class_1723)) return;

        // Walks every slot index in field_7761, not just one section. Each non-empty stack whose
        // id is not whitelisted gets one method_2906 call with button 0 and mode field_7795.
        int totalSlots = client.field_1724.field_7512.field_7761.size();
        for (int i = 0; i < totalSlots; i++) {
            class_1799 stack = client.field_1724.field_7512.method_7611(i).method_7677();
            if (stack.method_7960()) continue;

            class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
            if (whitelist.contains(id.toString())) continue;

            int syncId = client.field_1724.field_7512.field_7763;
            client.field_1761.method_2906(syncId, i, 0, class_1713.field_7795, client.field_1724);
        }
    }
    private void chestSort(class_310 client) {
        if (client.field_1724 == null || client.field_1724.field_7512 == null) return;
        if (!(client.field_1724.field_7512 instanceof class_1707)) return;
        // The title comparisons below read their text from field_1755, so there is nothing to
        // match when it is null.
        if (client.field_1755 == null) return;

        String containerName = client.field_1755.method_25440().getString();
        // Each branch matches the exact title string. Any other title falls through to the
        // whitelist-id branch at the end.
        if ("Large Chest".equals(containerName)) {
            // The instanceof check above makes this cast hold, and likewise in the later branches.
            class_1707 chest = (class_1707) client.field_1724.field_7512;
            int totalSlots = chest.field_7761.size();
            // the last 36 slots belong to the player inventory
            int invStart = totalSlots - 36;

            // Both flags describe the slots as scanned in this pass. Each stack is read before its
            // own click, so chestEmpty means no container slot held anything when it was visited.
            boolean chestEmpty = true;
            boolean invFull = true;

            for (int i = 0; i < invStart; i++) {
                class_1799 stack = chest.method_7611(i).method_7677();
                if (stack.method_7960()) continue;
                chestEmpty = false;

                class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
                // Every non-empty container slot gets button 1. Non-whitelisted stacks use mode
                // field_7795, and whitelisted ones use field_7794.
                if (!whitelist.contains(id.toString())) {
                    client.field_1761.method_2906(chest.field_7763, i, 1, class_1713.field_7795, client.field_1724);
                } else {
                    client.field_1761.method_2906(chest.field_7763, i, 1, class_1713.field_7794, client.field_1724);
                }
            }

            for (int i = invStart; i < totalSlots; i++) {
                if (chest.method_7611(i).method_7677().method_7960()) {
                    invFull = false;
                    break;
                }
            }
            // Each qualifying pass queues one check for the next tick, which runs it once. It uses
            // the chest and invStart captured here, even if another screen has opened since.
            if (chestEmpty || invFull) {
                // one-shot check on the next tick: close the chest once nothing droppable is left
                closeCheck = new ClientTickEvents.EndTick() {
                    @Override
                    public void onEndTick(class_310 c) {
                        boolean noMoreToDrop = true;
                        for (int i = 0; i < invStart; i++) {
                            class_1799 stack = chest.method_7611(i).method_7677();
                            if (stack.method_7960()) continue;
                            class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
                            if (!whitelist.contains(id.toString())) {
                                noMoreToDrop = false;
                                break;
                            }
                        }
                        if (noMoreToDrop && c.field_1724 != null) {
                            c.field_1724.method_7346();
                        }
                    }
                };
            }
        } else if ("Netherite Shop".equals(containerName)) {
            class_1707 chest = (class_1707) client.field_1724.field_7512;
            int totalSlots = chest.field_7761.size();
            int invStart = totalSlots - 36;

            // Maps each item id to the last container slot holding it, because put overwrites
            // earlier slots with the same id.
            Map<class_2960, Integer> chestItems = new HashMap<>();
            for (int i = 0; i < invStart; i++) {
                class_1799 stack = chest.method_7611(i).method_7677();
                if (!stack.method_7960()) {
                    chestItems.put(class_7923.field_41178.method_10221(stack.method_7909()), i);
                }
            }

            // Counts any non-empty inventory stack, matched or not, so the screen closes only when
            // the inventory section is fully empty.
            boolean anyLeft = false;
            for (int i = invStart; i < totalSlots; i++) {
                class_1799 stack = chest.method_7611(i).method_7677();
                if (stack.method_7960()) continue;
                anyLeft = true;
                class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
                Integer chestSlot = chestItems.get(id);
                // Each inventory stack with a match triggers one call on the container slot. Three
                // stacks of one id give three calls on the same slot.
                if (chestSlot != null) {
                    client.field_1761.method_2906(chest.field_7763, chestSlot, 1, class_1713.field_7790, client.field_1724);
                }
            }

            if (!anyLeft) {
                client.field_1724.method_7346();
            }
        } else if ("Sell (Click Item In Inventory)".equals(containerName)) {
            class_1707 chest = (class_1707) client.field_1724.field_7512;
            int totalSlots = chest.field_7761.size();
            int invStart = totalSlots - 36;

            // Only whitelisted inventory stacks count here, so the screen closes once none of them
            // remain, whatever else is still held.
            boolean anyLeft = false;
            for (int i = invStart; i < totalSlots; i++) {
                class_1799 stack = chest.method_7611(i).method_7677();
                if (stack.method_7960()) continue;
                class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
                if (!whitelist.contains(id.toString())) continue;
                anyLeft = true;
                // Unlike the shop branch, the click targets the inventory slot itself, with button
                // 0 and mode field_7790.
                client.field_1761.method_2906(chest.field_7763, i, 0, class_1713.field_7790, client.field_1724);
            }

            if (!anyLeft) {
                client.field_1724.method_7346();
            }
        } else {
            // a container titled with a whitelisted item id receives all of that item from the inventory
            for (String whitelistItem : whitelist) {
                // The title must equal the whole id string, such as "minecraft:trident", for this
                // branch to act.
                if (whitelistItem.equals(containerName)) {
                    class_1707 chest = (class_1707) client.field_1724.field_7512;
                    int totalSlots = chest.field_7761.size();
                    int invStart = totalSlots - 36;

                    for (int i = invStart; i < totalSlots; i++) {
                        class_1799 stack = chest.method_7611(i).method_7677();
                        if (stack.method_7960()) continue;
                        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
                        if (id.toString().equals(whitelistItem)) {
                            client.field_1761.method_2906(chest.field_7763, i, 0, class_1713.field_7794, client.field_1724);
                        }
                    }
                    // Closes on the same pass even if no stack matched, so each opening gets only
                    // one round of transfers.
                    client.field_1724.method_7346();
                }
            }
        }
    }
}
