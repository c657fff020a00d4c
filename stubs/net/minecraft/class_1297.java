// Stand-in for Minecraft's Entity: a world and a position.
package net.minecraft;

public class class_1297 {
    public class_1937 world;
    public double x, y, z;
    public boolean invulnerable;

    /**
     * Takes a world and position directly, whereas Minecraft's Entity is built from an entity type
     * and a world.
     */
    public class_1297(class_1937 world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_1937 method_37908() {
        return world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    /** Nothing moves here. */
    public void method_18800(double x, double y, double z) {
    }
}
