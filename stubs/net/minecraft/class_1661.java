// Stand-in for Minecraft's PlayerInventory.
package net.minecraft;

public class class_1661 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    public int field_7545;

    /**
     * Tops up main stacks of the same item, then fills empty main slots; true only when the whole
     * stack was taken.
     */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        for (class_1799 held : field_7547) {
            if (!held.method_7960() && held.canStackWith(stack)) held.count += stack.split(held.getItem().maxCount - held.count).count;
        }
        for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
            if (field_7547.get(i).method_7960()) field_7547.set(i, stack.split(stack.getItem().maxCount));
        }
        return stack.method_7960();
    }

    /** The game syncs the inventory later; nothing to do here. */
    public void method_5431() {
    }
}
