// Stand-in for Minecraft's ItemStack: an item, a count and data components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    public int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public class_1792 getItem() {
        return item;
    }

    /**
     * Only a null item or a count of zero or less counts as empty here, while Minecraft also
     * treats an air item as empty.
     */
    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    /** Takes up to amount off this stack into a new one. */
    public class_1799 split(int amount) {
        class_1799 taken = method_7972();
        taken.count = Math.min(amount, count);
        count -= taken.count;
        return taken;
    }

    public boolean canStackWith(class_1799 other) {
        return item == other.item && components.equals(other.components) && count < item.maxCount;
    }

    public boolean method_31574(class_1792 item) {
        return !method_7960() && this.item == item;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) {
        return (T) components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<T> type) {
        return (T) components.get(type);
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + Objects.toString(class_7923.field_41178.getId(item), "?");
    }
}
