// Stand-in for Minecraft's GameRules: boolean rules only.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
    public static final class_4313<class_4310> field_19389 = new class_4313<>();

    private final Map<class_4313<class_4310>, Boolean> booleans = new HashMap<>();

    public boolean method_8355(class_4313<class_4310> key) {
        // Unset rules read false; Minecraft uses each rule's default.
        return booleans.getOrDefault(key, false);
    }

    public void set(class_4313<class_4310> key, boolean value) {
        booleans.put(key, value);
    }

    public static final class class_4313<T> {
    }

    public static class class_4310 {
    }
}
