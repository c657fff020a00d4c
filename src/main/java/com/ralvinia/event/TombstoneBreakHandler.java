/*
 * Guards tombstone breaking on the server. The owner, or a player holding the matching key in the
 * main hand, gets the stored items back and the break goes ahead. Anyone else is refused with an
 * action-bar message.
 */
package com.ralvinia.event;

import com.ralvinia.block.TombstoneBlock;
import com.ralvinia.block.entity.TombstoneBlockEntity;
import com.ralvinia.item.TombstoneKeyItem;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_2561;

public class TombstoneBreakHandler {
    public static void register() {
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            if (!(state.method_26204() instanceof TombstoneBlock)) return true;
            // Always allows the break on the client side; the decision is made on the server.
            if (world.field_9236) return true;

            if (blockEntity instanceof TombstoneBlockEntity tombstone) {
                boolean hasKey = TombstoneKeyItem.matches(player.method_6047(), tombstone.getTombId());
                boolean isOwner = tombstone.isOwner(player);

                if (!isOwner && !hasKey) {
                    // Creative players may break anyone's tomb, but the items are not handed to
                    // them.
                    if (player.method_7337()) return true;
                    player.method_7353(class_2561.method_43470("Esta tumba no es tuya."), true);
                    return false;
                }

                tombstone.giveItemsTo(player);
                return true;
            }

            return true;
        });
    }
}
