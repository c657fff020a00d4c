// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public class class_1657 extends class_1309 {
    public final UUID uuid;
    public final String name;
    public final class_1661 inventory = new class_1661();
    public final List<String> messages = new ArrayList<>();
    public class_2350 facing = class_2350.field_11043;
    public boolean creative;

    public class_1657(class_1937 world, UUID uuid, String name) {
        super(world, 0, 0, 0);
        this.uuid = uuid;
        this.name = name;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    /**
     * Returns a stored field, while Minecraft derives the facing from the player's yaw.
     */
    public class_2350 method_5735() {
        return facing;
    }

    public class_1799 method_6047() {
        return inventory.field_7547.get(inventory.field_7545);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : inventory.field_7544.get(0);
    }

    public boolean method_7337() {
        return creative;
    }

    /** Prints the text and keeps it. */
    public void method_7353(class_2561 text, boolean overlay) {
        System.out.println("[to " + name + (overlay ? ", action bar" : "") + "] " + text.getString());
        messages.add(text.getString());
    }

    @Nullable
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_1542 entity = new class_1542(world, x, y + 1.3, z, stack);
        entity.method_6988();
        world.method_8649(entity);
        return entity;
    }
}
