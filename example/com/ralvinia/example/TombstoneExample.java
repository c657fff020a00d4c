// Plays the game's part against the stand-ins in stubs/: starts the mod as Fabric Loader does, then
// a death, the end of the tick, a respawn, the note read, and two tries at breaking the tomb.
package com.ralvinia.example;

import com.google.gson.JsonParser;
import com.ralvinia.block.TombstoneBlock;
import com.ralvinia.block.entity.TombstoneBlockEntity;
import com.ralvinia.event.PlayerDeathHandler;
import com.ralvinia.item.ModItems;

import java.io.InputStreamReader;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class TombstoneExample {
    public static void main(String[] args) throws Exception {
        // The entrypoint class comes from the first "main" entry of fabric.mod.json and is built
        // reflectively, so the run fails here if that class is missing; it must run first because
        // the events fired below only reach listeners that are registered by then.
        try (var reader = new InputStreamReader(TombstoneExample.class.getResourceAsStream("/fabric.mod.json"), "UTF-8")) {
            String main = JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
            ((ModInitializer) Class.forName(main).getDeclaredConstructor().newInstance()).onInitialize();
        }

        MinecraftServer server = new MinecraftServer();
        class_3218 world = new class_3218(server, new class_5321<>(class_2960.method_60655("minecraft", "overworld")));
        class_3222 owner = join(server, world, "Alex");
        class_3222 stranger = join(server, world, "Steve");
        // method_24515 floors this to block (10, 64, -3): floor(10.5) = 10 and floor(-2.5) = -3.
        // The tomb is looked up at that block after the death.
        owner.x = 10.5;
        owner.y = 64;
        owner.z = -2.5;
        owner.facing = class_2350.field_11034;
        // In the tomb, main slots keep their index, armor slot 3 lands at 36 + 3 = 39 and the
        // offhand at 40, which is the layout the test reads back.
        owner.inventory.field_7547.set(0, new class_1799(item("iron_sword")));
        owner.inventory.field_7547.set(5, new class_1799(item("bread"), 12));
        owner.inventory.field_7548.set(3, new class_1799(item("iron_helmet")));
        owner.inventory.field_7544.set(0, new class_1799(item("shield")));
        print("Alex before dying", owner);

        // The woven ServerPlayerEntityMixin runs this at the head of onDeath; then the tick ends.
        PlayerDeathHandler.handleRealDeath(owner);
        // As in the test's die helper, the tomb is looked up only after this end-of-tick event.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        class_2338 pos = owner.method_24515();
        // The cast throws if no block entity, or another kind of block entity, sits at the floored
        // death position.
        TombstoneBlockEntity tomb = (TombstoneBlockEntity) world.method_8321(pos);
        System.out.println("Tomb at " + pos + " facing " + world.method_8320(pos).get(TombstoneBlock.FACING)
                + " holds " + contents(IntStream.range(0, tomb.method_5439()).mapToObj(tomb::method_5438).toList()));

        // A fresh player with the same uuid and name and an empty inventory takes the part of Alex
        // after respawning.
        class_3222 respawned = new class_3222(world, owner.uuid, owner.name);
        // Alex joined first, so index 0 is replaced and the list keeps one entry for him.
        server.method_3760().method_14571().set(0, respawned);
        // Passing false for alive marks a respawn after death; the test shows this event leaving
        // the key in main slot 0 and the note in slot 1.
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(owner, respawned, false);
        print("Alex respawned", respawned);
        // The main hand holds main[selected], so selecting slot 1 puts the note in hand for the
        // use below.
        respawned.inventory.field_7545 = 1;
        ModItems.TOMBSTONE_NOTE.method_7836(world, respawned, class_1268.field_5808);

        // The stranger tries first and should be refused; only an allowed try replaces the block.
        for (class_3222 player : List.of(stranger, respawned)) {
            boolean allowed = PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, world.method_8320(pos), world.method_8321(pos));
            if (allowed) world.method_8501(pos, class_2246.field_10124.method_9564());
            System.out.println(player.name + " breaks the tomb: " + (allowed ? "broken" : "refused"));
        }
        print("Alex at the end", respawned);
    }

    /**
     * Each call gets a random uuid, so only the name tells players apart in the output.
     */
    private static class_3222 join(MinecraftServer server, class_3218 world, String name) {
        class_3222 player = new class_3222(world, UUID.randomUUID(), name);
        server.method_3760().method_14571().add(player);
        return player;
    }

    /**
     * Each call registers a new item under minecraft:name, which lets printed stacks show that id
     * instead of "?".
     */
    private static class_1792 item(String name) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", name),
                new class_1792(new class_1792.class_1793()));
    }

    private static void print(String title, class_3222 player) {
        System.out.println(title + ": main " + contents(player.inventory.field_7547) + ", armor "
                + contents(player.inventory.field_7548) + ", offhand " + contents(player.inventory.field_7544));
    }

    /**
     * Only non-empty slots are listed, as index=stack, so tomb and inventory layouts can be
     * compared by slot number; if every slot is empty the result is [].
     */
    private static String contents(List<class_1799> stacks) {
        return IntStream.range(0, stacks.size()).filter(i -> !stacks.get(i).method_7960())
                .mapToObj(i -> i + "=" + stacks.get(i)).collect(Collectors.joining(", ", "[", "]"));
    }
}
