// Stand-in for Minecraft's BlockEntityType; the world here makes block entities through the block.
package net.minecraft;

public class class_2591<T extends class_2586> {
}
