/*
 * Checks the tombstone mod end to end with JUnit against the stub server, world and players. The
 * mod is started once for the whole class, while each test gets its own server, world and death
 * position, since JUnit builds a new instance per test method. The helpers copy the game's order
 * of calls. join adds a player at (10.5, 64, -2.5). die fills fixed slots, runs the death handler
 * and then ends a tick. respawn fires AFTER_RESPAWN with a new player object that has the same
 * uuid and name. breakBlock asks the BEFORE event and replaces the block only if it is allowed.
 * The tests then read back where the tomb lands, what it holds, who may break it and what each
 * player ends up with.
 */
package com.ralvinia;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvinia.block.ModBlocks;
import com.ralvinia.block.TombstoneBlock;
import com.ralvinia.block.entity.ModBlockEntities;
import com.ralvinia.block.entity.TombstoneBlockEntity;
import com.ralvinia.event.PlayerDeathHandler;
import com.ralvinia.item.ModItems;
import com.ralvinia.item.TombstoneKeyItem;
import com.ralvinia.item.TombstoneNoteItem;

import java.io.InputStreamReader;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RalviNiaTest {
    /**
     * A max count of 1 makes each sword take a whole slot, which the stranger test relies on when
     * it fills the main slots; DIRT keeps the default of 64.
     */
    static final class_1792 SWORD = new class_1792(new class_1792.class_1793().method_7889(1));
    static final class_1792 DIRT = new class_1792(new class_1792.class_1793());
    final MinecraftServer server = new MinecraftServer();
    final class_3218 world = new class_3218(server, new class_5321<>(class_2960.method_60655("minecraft", "overworld")));
    /**
     * join's position floors to this block: floor(10.5) = 10, 64 stays 64, and floor(-2.5) = -3.
     */
    final class_2338 deathPos = new class_2338(10, 64, -3);

    @BeforeAll
    static void start() {
        // Runs once, because the registries and event listener lists are static; a second run
        // would append the listeners again, and each event would then call them twice.
        new RalviNia().onInitialize();
    }

    class_3222 join(String name) {
        class_3222 player = new class_3222(world, UUID.randomUUID(), name);
        player.x = 10.5;
        player.y = 64;
        player.z = -2.5;
        server.method_3760().method_14571().add(player);
        return player;
    }

    /** Dies carrying a sword in main slot 3, 20 dirt in 5, a sword in armor 0 and 7 dirt in the offhand. */
    class_3222 die(class_3222 player) {
        // These slots map into the tomb as main i to i, armor i to 36 + i and offhand to 40, which
        // is the layout the death test reads back.
        player.inventory.field_7547.set(3, new class_1799(SWORD));
        player.inventory.field_7547.set(5, new class_1799(DIRT, 20));
        player.inventory.field_7548.set(0, new class_1799(SWORD));
        player.inventory.field_7544.set(0, new class_1799(DIRT, 7));
        PlayerDeathHandler.handleRealDeath(player); // as the woven mixin does at the head of onDeath
        // Tests look the tomb up only after this end-of-tick event.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        return player;
    }

    class_3222 respawn(class_3222 player) {
        class_3222 respawned = new class_3222(world, player.uuid, player.name);
        // The new player is added rather than swapped in, so the list holds both the old and the
        // new object.
        server.method_3760().method_14571().add(respawned);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(player, respawned, false);
        return respawned;
    }

    boolean breakBlock(class_3222 player, class_2338 pos) {
        boolean allowed = PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, world.method_8320(pos), world.method_8321(pos));
        if (allowed) world.method_8501(pos, class_2246.field_10124.method_9564());
        return allowed;
    }

    @Test
    void startRegistersBlockItemsAndBlockEntityType() throws Exception {
        assertSame(ModBlocks.TOMBSTONE, class_7923.field_41175.get(RalviNia.id("tombstone")));
        assertSame(ModBlocks.TOMBSTONE, ((class_1747) class_7923.field_41178.get(RalviNia.id("tombstone"))).block);
        assertSame(ModItems.TOMBSTONE_KEY, class_7923.field_41178.get(RalviNia.id("tombstone_key")));
        assertSame(ModItems.TOMBSTONE_NOTE, class_7923.field_41178.get(RalviNia.id("tombstone_note")));
        assertSame(ModBlockEntities.TOMBSTONE_BLOCK_ENTITY, class_7923.field_41181.get(RalviNia.id("tombstone_be")));

        // The first main entrypoint must be a ModInitializer, and the first mixin of the first
        // mixin config must load; Class.forName throws, failing the test, if either class is
        // missing.
        JsonObject mod = json("fabric.mod.json");
        String main = mod.getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
        assertTrue(ModInitializer.class.isAssignableFrom(Class.forName(main)));
        JsonObject mixins = json(mod.getAsJsonArray("mixins").get(0).getAsString());
        Class.forName(mixins.get("package").getAsString() + "." + mixins.getAsJsonArray("mixins").get(0).getAsString());
    }

    static JsonObject json(String resource) throws Exception {
        // A missing resource gives a null stream, and InputStreamReader then throws
        // NullPointerException.
        try (var reader = new InputStreamReader(RalviNiaTest.class.getResourceAsStream("/" + resource), "UTF-8")) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    @Test
    void noteTellsWhereTheTombIs() {
        class_3222 player = join("reader");
        // The main hand reads main slot 0, the default selected slot, and holds a note made for
        // (10, 64, -3); the offhand holds a bare note with no data, which gives the second
        // message.
        player.inventory.field_7547.set(0, TombstoneNoteItem.createFor(UUID.randomUUID(), world.method_27983(), deathPos));
        player.inventory.field_7544.set(0, new class_1799(ModItems.TOMBSTONE_NOTE));
        ModItems.TOMBSTONE_NOTE.method_7836(world, player, class_1268.field_5808);
        ModItems.TOMBSTONE_NOTE.method_7836(world, player, class_1268.field_5810);
        assertEquals(List.of("Tu tumba est\u00e1 en X: 10  Y: 64  Z: -3 (Overworld)", "Esta nota no tiene coordenadas."), player.messages);
    }

    @Test
    void deathFillsATombAboveTheFirstFreeBlockAndRespawnGivesKeyAndNote() {
        // An ordinary block at the death position pushes the tomb one block up, to Y 65, which the
        // note later reports.
        world.method_8501(deathPos, new class_2248(class_4970.class_2251.method_9637()).method_9564());
        class_3222 owner = die(join("owner"));
        class_2338 pos = deathPos.method_10084();
        assertSame(class_2350.field_11035, world.method_8320(pos).get(TombstoneBlock.FACING));
        TombstoneBlockEntity tomb = (TombstoneBlockEntity) world.method_8321(pos);
        // Slots 3 and 5 keep their main index, armor 0 lands at 36 and the offhand at 40.
        assertEquals(List.of(SWORD, 20, SWORD, 7), List.of(tomb.method_5438(3).getItem(), tomb.method_5438(5).count,
                tomb.method_5438(36).getItem(), tomb.method_5438(40).count));
        // Only the main and offhand slots are checked as emptied.
        assertTrue(owner.inventory.field_7547.stream().allMatch(class_1799::method_7960) && owner.inventory.field_7544.get(0).method_7960());

        class_3222 respawned = respawn(owner);
        // After respawn, main slot 0 holds the key and slot 1 the note; the note stores the tomb's
        // Y (65), not the death Y (64), and slot 2 stays empty.
        assertTrue(TombstoneKeyItem.matches(respawned.inventory.field_7547.get(0), tomb.getTombId()));
        class_2487 note = respawned.inventory.field_7547.get(1).method_57824(class_9334.field_49628).method_57461();
        assertEquals(List.of(tomb.getTombId(), 65), List.of(note.method_25926("TombId"), note.method_10550("Y")));
        assertTrue(respawned.inventory.field_7547.get(2).method_7960());

        class_3222 fallen = join("fallen");
        // Dying at y = -100 puts the tomb at y = -64, and its slot 40 still holds the 7 offhand
        // dirt.
        fallen.y = -100;
        die(fallen);
        assertEquals(7, ((TombstoneBlockEntity) world.method_8321(new class_2338(10, -64, -3))).method_5438(40).count);
    }

    @Test
    void noTombWithKeepInventoryOrNothingCarried() {
        // Two cases: with the keepInventory rule on, and, after the rule is reset, with empty
        // pockets; neither may leave a block entity at the death block.
        world.method_8450().set(class_1928.field_19389, true);
        die(join("keeper"));
        world.method_8450().set(class_1928.field_19389, false);
        PlayerDeathHandler.handleRealDeath(join("empty"));
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        assertNull(world.method_8321(deathPos));
    }

    @Test
    void strangerIsRefusedAndOwnerGetsEachStackBackThenKeysVanish() {
        class_3222 owner = respawn(die(join("owner")));
        class_3222 stranger = join("stranger");
        // The refused stranger gets one message, and the tomb keeps its items, since method_5442
        // stays false.
        assertFalse(breakBlock(stranger, deathPos));
        assertEquals(List.of("Esta tumba no es tuya."), stranger.messages);
        assertFalse(((TombstoneBlockEntity) world.method_8321(deathPos)).method_5442());

        // Swords fill main slots 2 to 35, leaving slot 3 free; slots 0 and 1 still hold the key
        // and note, so the 20 dirt from slot 5 has no room.
        for (int i = 2; i < 36; i++) if (i != 3) owner.inventory.field_7547.set(i, new class_1799(SWORD));
        assertTrue(breakBlock(owner, deathPos));
        // Each stack returns to its own slot, except the dirt, which ends as the only dropped
        // entity at the owner's x and z; the key and note slots are empty afterwards.
        assertEquals(List.of(SWORD, SWORD, 7), List.of(owner.inventory.field_7547.get(3).getItem(),
                owner.inventory.field_7548.get(0).getItem(), owner.inventory.field_7544.get(0).count));
        class_1542 dropped = (class_1542) world.entities.get(0);
        assertEquals(List.of(1, 20, owner.x, owner.z), List.of(world.entities.size(), dropped.stack.count, dropped.x, dropped.z));
        assertTrue(owner.inventory.field_7547.get(0).method_7960() && owner.inventory.field_7547.get(1).method_7960());
    }

    @Test
    void keyHolderMayBreakAndCreativeStrangerLeavesItemsAtTheTomb() {
        class_3222 holder = join("holder");
        // Holding the owner's key is enough to break the tomb, and the items go to the holder, as
        // the sword in its main slot 3 shows.
        holder.inventory.field_7547.set(0, respawn(die(join("owner"))).inventory.field_7547.get(0));
        assertTrue(breakBlock(holder, deathPos));
        assertSame(SWORD, holder.inventory.field_7547.get(3).getItem());

        die(join("other"));
        class_3222 creative = join("creative");
        // A creative stranger may break the tomb but receives nothing: the four stacks (sword, 20
        // dirt, armor sword, 7 dirt) stay as invulnerable entities at 64 + 0.5 = 64.5 above the
        // tomb block.
        creative.creative = true;
        assertTrue(breakBlock(creative, deathPos));
        assertTrue(creative.inventory.field_7547.stream().allMatch(class_1799::method_7960));
        assertEquals(4, world.entities.size());
        assertTrue(world.entities.stream().allMatch(e -> e.invulnerable && e.y == 64.5));
    }

    @Test
    void nbtKeepsSlotsOwnerAndTombId() {
        TombstoneBlockEntity written = new TombstoneBlockEntity(deathPos, ModBlocks.TOMBSTONE.method_9564());
        UUID tombId = UUID.randomUUID();
        class_2371<class_1799> items = class_2371.method_10213(41, class_1799.field_8037);
        items.set(40, TombstoneKeyItem.createFor(tombId));
        written.setItems(items);
        class_3222 owner = join("owner");
        written.setOwner(owner);
        written.setTombId(tombId);

        TombstoneBlockEntity read = new TombstoneBlockEntity(deathPos, ModBlocks.TOMBSTONE.method_9564());
        // The note in slot 7 must be gone after reading, so reading replaces the whole contents
        // instead of merging into them; the key at 40, the tomb id and the owner survive the round
        // trip.
        read.method_5447(7, new class_1799(ModItems.TOMBSTONE_NOTE));
        read.method_11014(written.createNbt(null), null);
        assertTrue(TombstoneKeyItem.matches(read.method_5438(40), tombId));
        assertTrue(read.method_5438(7).method_7960());
        assertEquals(tombId, read.getTombId());
        assertTrue(read.isOwner(owner));
    }

    @Test
    void tombPlacedByHandBelongsToThePlacer() {
        class_3222 placer = join("placer");
        world.method_8501(deathPos, ModBlocks.TOMBSTONE.method_9564());
        // The block is set directly and the placement hook is then called by hand, the way the
        // game calls it after placing, with the placer passed as the placing entity.
        ModBlocks.TOMBSTONE.method_9567(world, deathPos, world.method_8320(deathPos), placer, class_1799.field_8037);
        assertFalse(breakBlock(join("stranger"), deathPos));
        assertTrue(breakBlock(placer, deathPos));
    }
}
