// Stand-in for Minecraft's BlockEntity.
package net.minecraft;

public class class_2586 {
    /** Nothing here reads the type, position or state back, so none is kept. */
    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
    }

    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
    }

    public class_2487 createNbt(class_7225.class_7874 registryLookup) {
        class_2487 nbt = new class_2487();
        method_11007(nbt, registryLookup);
        return nbt;
    }

    protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
    }

    /** The game saves the chunk later; nothing is saved here. */
    public void method_5431() {
    }
}
