/*
 * Runs the client as a separate JVM for each test and judges the mod only by what it prints. Each
 * test may write a whitelist into a temporary folder. It then pipes a script of actions to the
 * process: join, press K for dropping, press L for chest sort, inv, open, close and tick. Stdout
 * must match the expected chat, click and closed lines. A click line reads sync id, slot, button,
 * action; id 0 is the player's inventory, and opened containers count up from 1.
 */
package com.prirolix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each run is the launcher in its own process and folder, loading the mod from fabric.mod.json. */
class PriroLixClientTest {
    private static final String DROPPING_ON = "chat: [prirolix] dropping: on";
    private static final String SORT_ON = "chat: [prirolix] chest sort: on";

    /** Writes the whitelist file unless it is null, plays the actions and returns the printed lines. */
    private static List<String> run(Path dir, String whitelist, String actions) throws Exception {
        if (whitelist != null) {
            Files.createDirectories(dir.resolve("config/PriroLix"));
            Files.writeString(dir.resolve("config/PriroLix/whitelist.txt"), whitelist);
        }
        // The child uses this JVM's java and classpath, with the temp folder as its working
        // directory. The stub loader's config folder therefore lands inside that folder, and
        // stderr shows up in the test's own output.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main")
                .directory(dir.toFile()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Closing stdin is what ends the child's read loop; left open, the child would never exit
        // and waitFor would hang.
        try (var stdin = process.getOutputStream()) {
            stdin.write(actions.getBytes());
        }
        // Stdout is read to the end before waitFor, so a full pipe can't stall the child.
        List<String> lines = new String(process.getInputStream().readAllBytes()).lines().toList();
        assertEquals(0, process.waitFor());
        return lines;
    }

    @Test
    void startWritesTheDefaultWhitelistAndBothKeysAnswer(@TempDir Path dir) throws Exception {
        // With no whitelist file, each key press gives exactly one chat line, and the run must
        // create the eleven-id default file.
        assertEquals(List.of(DROPPING_ON, SORT_ON), run(dir, null, "join\npress K\npress L\ntick\n"));
        assertEquals(List.of("minecraft:mace", "minecraft:netherite_ingot", "minecraft:dragon_head",
                "minecraft:elytra", "minecraft:wither_skeleton_skull", "minecraft:trident", "minecraft:heavy_core",
                "minecraft:breeze_rod", "minecraft:enchanted_golden_apple", "minecraft:netherite_block",
                "minecraft:dragon_egg"), Files.readAllLines(dir.resolve("config/PriroLix/whitelist.txt")));
    }

    @Test
    void ownWhitelistIsReadAsItIs(@TempDir Path own, @TempDir Path empty) throws Exception {
        String drop = "join\ninv minecraft:dirt minecraft:stone minecraft:elytra\npress K\ntick\n";
        // The padding and the blank line check that entries are trimmed and empty lines skipped:
        // only the elytra in slot 2 is thrown, even though it is in the default list.
        String whitelist = "  minecraft:dirt  \n\nminecraft:stone\n";
        assertEquals(List.of(DROPPING_ON, "click: 0 2 0 THROW"), run(own, whitelist, drop));
        assertEquals(whitelist, Files.readString(own.resolve("config/PriroLix/whitelist.txt")));
        // An empty file is kept as the whitelist rather than replaced by the defaults, so all
        // three stacks are thrown.
        assertEquals(List.of(DROPPING_ON, "click: 0 0 0 THROW", "click: 0 1 0 THROW", "click: 0 2 0 THROW"),
                run(empty, "", drop));
    }

    @Test
    void dropKeyTogglesOncePerPressAndWaitsForThePlayer(@TempDir Path dir) throws Exception {
        String off = "chat: [prirolix] dropping: off";
        // The press made before join stays queued until a player exists. Both presses before the
        // last tick apply, so dropping ends off and the dirt is never thrown.
        assertEquals(List.of(DROPPING_ON, off, DROPPING_ON, off), run(dir, null,
                "press K\ntick\njoin\ntick\npress K\ntick\npress K\npress K\ninv minecraft:dirt\ntick\n"));
    }

    @Test
    void droppingThrowsEachNonWhitelistedStackEveryTickWhileNoContainerIsOpen(@TempDir Path dir) throws Exception {
        String throwDirt = "click: 0 0 0 THROW", throwStone = "click: 0 3 0 THROW";
        // Slots 0 and 3 are thrown, while the empty slot 1 and the whitelisted elytra in slot 2
        // are skipped. Nothing is thrown on the tick the Chest is open.
        assertEquals(List.of(DROPPING_ON, throwDirt, throwStone, "closed: Chest", throwDirt, throwStone,
                        SORT_ON, "closed: Large Chest", throwDirt, throwStone), // closed at the end of its tick
                run(dir, null, "join\ninv minecraft:dirt - minecraft:elytra minecraft:stone\npress K\ntick\n"
                        + "open Chest|minecraft:dirt\ntick\nclose\ntick\nopen Large Chest|\npress L\ntick 3\n"));
    }

    @Test
    void chestKeyTogglesASortThatRunsEveryOtherTick(@TempDir Path dir) throws Exception {
        // Four ticks give two throws of slot 0 with button 1 under sync id 1; after the second
        // press, two more ticks give none.
        assertEquals(List.of(SORT_ON, "click: 1 0 1 THROW", "click: 1 0 1 THROW", "chat: [prirolix] chest sort: off"),
                run(dir, null, "join\nopen Large Chest|minecraft:dirt\npress L\ntick 4\npress L\ntick 2\n"));
    }

    @Test
    void largeChestThrowsOrTakesEachStackAndClosesWhenNothingDroppableIsLeft(@TempDir Path dir) throws Exception {
        String throwDirt = "click: 1 0 1 THROW", takeElytra = "click: 1 1 1 QUICK_MOVE";
        // In the full-inventory run, the same throw and take repeat and the chest stays open. The
        // elytra-only chest, with sync id 2, closes after one take, and the empty chest closes
        // without clicks.
        assertEquals(List.of(SORT_ON, throwDirt, takeElytra, throwDirt, takeElytra,
                        "click: 2 0 1 QUICK_MOVE", "closed: Large Chest", "closed: Large Chest"),
                run(dir, null, "join\nopen Large Chest|minecraft:dirt minecraft:elytra\npress L\ntick 2\n"
                        + "inv" + " minecraft:stone".repeat(36) + "\ntick 2\n" // full, but the dirt stays
                        + "open Large Chest|minecraft:elytra\ntick 2\ninv\nopen Large Chest|\ntick 2\n"));
    }

    @Test
    void netheriteShopClicksTheItemsLastSlotForEachStackAndClosesOnceTheInventoryIsEmpty(@TempDir Path dir)
            throws Exception {
        String buy = "click: 1 2 1 PICKUP";
        // Both inventory dirt stacks click shop slot 2, the last one holding dirt, not slot 0; the
        // elytra adds no click.
        assertEquals(List.of(SORT_ON, buy, buy, buy, buy, "closed: Netherite Shop"),
                run(dir, null, "join\ninv minecraft:dirt minecraft:dirt minecraft:elytra\n"
                        + "open Netherite Shop|minecraft:dirt minecraft:stone minecraft:dirt\npress L\ntick 3\n"
                        + "inv\ntick 2\n"));
    }

    @Test
    void sellClicksEachWhitelistedInventoryStackAndClosesOnceNoneIsLeft(@TempDir Path dir) throws Exception {
        // Inventory index i is handler slot 54 + i, so the elytra at 0 becomes slot 54 and the
        // mace at 3 becomes slot 57.
        String sellElytra = "click: 1 54 0 PICKUP", sellMace = "click: 1 57 0 PICKUP";
        assertEquals(List.of(SORT_ON, sellElytra, sellMace, sellElytra, sellMace,
                        "closed: Sell (Click Item In Inventory)"),
                run(dir, null, "join\ninv minecraft:elytra minecraft:dirt - minecraft:mace\n"
                        + "open Sell (Click Item In Inventory)|minecraft:elytra\npress L\ntick 3\n"
                        + "inv minecraft:dirt\ntick 2\n"));
    }

    @Test
    void containerTitledWithAWhitelistedIdReceivesThatItemThenCloses(@TempDir Path dir) throws Exception {
        // Title matching is case-sensitive: Minecraft:Elytra gets no clicks and is closed only by
        // the close action, and the minecraft:dirt title gets nothing.
        assertEquals(List.of(SORT_ON, "click: 1 54 0 QUICK_MOVE", "click: 1 56 0 QUICK_MOVE",
                        "closed: minecraft:elytra", "closed: Minecraft:Elytra"),
                run(dir, null, "join\ninv minecraft:elytra minecraft:dirt minecraft:elytra\n"
                        + "open minecraft:elytra|\npress L\ntick 2\n"
                        + "open Minecraft:Elytra|\ntick 2\nclose\nopen minecraft:dirt|\ntick 2\n"));
    }
}
