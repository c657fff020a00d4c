/*
 * Produces note stacks that record a tomb's UUID, block coordinates and dimension id in custom
 * data, and on use reports those coordinates to the player. The TombId entry is the one
 * TombstoneKeyItem checks, so its removeKeysFor clears these notes as well. The message is built
 * and sent only on the server side.
 */
package com.ralvinia.item;

import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_5321;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class TombstoneNoteItem extends class_1792 {

    public TombstoneNoteItem(class_1792.class_1793 settings) {
        super(settings);
    }

    public static class_1799 createFor(UUID id, class_5321<class_1937> dim, class_2338 pos) {
        class_1799 stack = new class_1799(ModItems.TOMBSTONE_NOTE);
        class_2487 nbt = new class_2487();

        nbt.method_25927("TombId", id);
        nbt.method_10569("X", pos.method_10263());
        nbt.method_10569("Y", pos.method_10264());
        nbt.method_10569("Z", pos.method_10260());
        // The dimension is kept as its registry id string, e.g. minecraft:the_nether, which
        // dimensionName turns back into a display label.
        nbt.method_10582("Dim", dim.method_29177().toString());

        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        return stack;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        class_9279 component = stack.method_57824(class_9334.field_49628);

        // Messages are sent only on the server, and the client side just returns the result.
        if (!world.field_9236) {
            if (component != null) {
                class_2487 nbt = component.method_57461();
                if (nbt.method_10545("X")) {
                    String msg = "Tu tumba est\u00e1 en X: " + nbt.method_10550("X") +
                            "  Y: " + nbt.method_10550("Y") +
                            "  Z: " + nbt.method_10550("Z") +
                            " (" + dimensionName(nbt.method_10558("Dim")) + ")";
                    // Coordinates go to chat with overlay false, while the missing-coordinates
                    // text uses the action-bar overlay (true).
                    user.method_7353(class_2561.method_43470(msg), false);
                } else {
                    user.method_7353(class_2561.method_43470("Esta nota no tiene coordenadas."), true);
                }
            } else {
                user.method_7353(class_2561.method_43470("Esta nota no tiene coordenadas."), true);
            }
        }

        // The held stack is returned unchanged, so reading the note never consumes it, and the
        // swing flag is the world's client flag.
        return class_1271.method_29237(stack, world.field_9236);
    }

    /**
     * Unknown ids, e.g. a modded dimension, fall through to default and are shown raw.
     */
    private static String dimensionName(String id) {
        return switch (id) {
            case "minecraft:overworld"  -> "Overworld";
            case "minecraft:the_nether" -> "Nether";
            case "minecraft:the_end"    -> "End";
            default -> id;
        };
    }
}
