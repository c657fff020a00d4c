// Stand-in for Minecraft's Inventories.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1262 {
    public static class_1799 method_5430(List<class_1799> stacks, int slot, int amount) {
        if (slot < 0 || slot >= stacks.size() || amount <= 0 || stacks.get(slot).method_7960()) return class_1799.field_8037;
        return stacks.get(slot).split(amount);
    }

    public static class_1799 method_5428(List<class_1799> stacks, int slot) {
        if (slot < 0 || slot >= stacks.size()) return class_1799.field_8037;
        return stacks.set(slot, class_1799.field_8037);
    }

    /** Keeps a copy of each non-empty stack under "Items", with its slot. */
    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 lookup) {
        // Each stack is stored as a copied object and the lookup is ignored, while Minecraft
        // encodes every stack to NBT through the registry lookup.
        List<class_2487> items = new ArrayList<>();
        for (int i = 0; i < stacks.size(); i++) {
            if (stacks.get(i).method_7960()) continue;
            class_2487 entry = new class_2487();
            entry.values.put("Slot", (byte) i);
            entry.values.put("Stack", stacks.get(i).method_7972());
            items.add(entry);
        }
        nbt.values.put("Items", items);
        return nbt;
    }

    @SuppressWarnings("unchecked")
    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 lookup) {
        for (class_2487 entry : (List<class_2487>) nbt.values.getOrDefault("Items", List.of())) {
            int slot = (byte) entry.values.get("Slot") & 255;
            if (slot < stacks.size()) stacks.set(slot, ((class_1799) entry.values.get("Stack")).method_7972());
        }
    }
}
