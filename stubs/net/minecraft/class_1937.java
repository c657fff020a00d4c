// Stand-in for Minecraft's World: block states, block entities and entities kept by position.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.server.MinecraftServer;

public class class_1937 {
    public final boolean field_9236;
    public final class_5819 field_9229 = new Random()::nextDouble;
    public final List<class_1297> entities = new ArrayList<>();
    private final MinecraftServer server;
    private final class_5321<class_1937> key;
    private final class_1928 gameRules = new class_1928();
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();

    public class_1937(MinecraftServer server, class_5321<class_1937> key, boolean isClient) {
        this.server = server;
        this.key = key;
        this.field_9236 = isClient;
    }

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /** Fails outside the build height; the old block's onStateReplaced runs while its block entity is still here. */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        if (pos.method_10264() < method_31607() || pos.method_10264() >= method_31600()) return false;
        class_2680 old = method_8320(pos);
        states.put(pos, state);
        if (old.method_26204() != state.method_26204()) {
            old.method_26204().method_9536(old, this, pos, state, false);
            if (state.method_26204() instanceof class_2343 provider) {
                class_2586 blockEntity = provider.method_10123(pos, state);
                if (blockEntity != null) blockEntities.put(pos, blockEntity);
            }
        }
        // Returns true even when the new state equals the old one; Minecraft's World returns false
        // then, and it also updates neighbours, which nothing here does.
        return true;
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public void removeBlockEntity(class_2338 pos) {
        blockEntities.remove(pos);
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    /**
     * Fixed here, whereas Minecraft's World reads its bottom and top heights from its dimension
     * type.
     */
    public int method_31607() {
        return -64;
    }

    public int method_31600() {
        return 320;
    }

    public class_1928 method_8450() {
        return gameRules;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public MinecraftServer method_8503() {
        return server;
    }
}
