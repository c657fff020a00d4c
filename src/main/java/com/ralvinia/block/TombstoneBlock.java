package com.ralvinia.block;

import com.ralvinia.block.entity.TombstoneBlockEntity;
import com.ralvinia.item.TombstoneKeyItem;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3218;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * La lápida: mira hacia un lado horizontal y guarda los objetos en un TombstoneBlockEntity.
 */
public class TombstoneBlock extends class_2248 implements class_2343 {
    public static final class_2753 FACING = class_2741.field_12481;

    public TombstoneBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9595().method_11664().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new TombstoneBlockEntity(pos, state);
    }

    /**
     * A tomb placed by hand belongs to the player who placed it.
     */
    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(world, pos, state, placer, stack);
        if (!world.field_9236 && placer instanceof class_1657 player
                && world.method_8321(pos) instanceof TombstoneBlockEntity tombstone) {
            tombstone.setOwner(player);
        }
    }

    /**
     * When the tomb is replaced by another block, what is still inside drops at the tomb and its
     * keys and notes are taken from the online players, before super drops the block entity.
     */
    @Override
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (!state.method_27852(newState.method_26204()) && world instanceof class_3218 serverWorld
                && world.method_8321(pos) instanceof TombstoneBlockEntity tombstone) {
            tombstone.dropAllItems(serverWorld, pos);
            TombstoneKeyItem.removeKeysFor(world.method_8503(), tombstone.getTombId());
        }
        super.method_9536(state, world, pos, newState, moved);
    }
}
