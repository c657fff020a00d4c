// Stand-in for Minecraft's Registry: entries kept by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public interface class_2378<T> {
    void add(class_2960 id, T entry);

    T get(class_2960 id);

    class_2960 getId(T entry);

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return entry;
    }

    class Simple<T> implements class_7922<T> {
        private final Map<class_2960, T> entries = new HashMap<>();

        public void add(class_2960 id, T entry) {
            if (entries.putIfAbsent(id, entry) != null) throw new IllegalStateException("Already registered: " + id);
        }

        public T get(class_2960 id) {
            // Unknown ids give null, whereas a Minecraft defaulted registry gives its default
            // entry.
            return entries.get(id);
        }

        public class_2960 getId(T entry) {
            return entries.entrySet().stream().filter(e -> e.getValue() == entry).map(Map.Entry::getKey).findFirst().orElse(null);
        }
    }
}
