// Stand-in for Minecraft's TypedActionResult.
package net.minecraft;

/**
 * Holds the result as a plain string, where Minecraft uses ActionResult.
 */
public record class_1271<T>(String result, T value) {
    public static <T> class_1271<T> method_29237(T value, boolean swingHand) {
        return new class_1271<>(swingHand ? "SUCCESS" : "CONSUME", value);
    }

    public static <T> class_1271<T> method_22430(T value) {
        return new class_1271<>("PASS", value);
    }
}
