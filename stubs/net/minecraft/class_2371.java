// Stand-in for Minecraft's DefaultedList: sized with a default that clear() puts back, or growable.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;

public class class_2371<E> extends ArrayList<E> {
    private final E defaultValue;

    private class_2371(E defaultValue) {
        this.defaultValue = defaultValue;
    }

    public static <E> class_2371<E> method_10213(int size, E defaultValue) {
        class_2371<E> list = new class_2371<>(defaultValue);
        // This list can still grow, unlike Minecraft's fixed-size list from this factory.
        list.addAll(Collections.nCopies(size, defaultValue));
        return list;
    }

    public static <E> class_2371<E> method_10211() {
        return new class_2371<>(null);
    }

    @Override
    public void clear() {
        if (defaultValue == null) super.clear();
        else replaceAll(e -> defaultValue);
    }
}
