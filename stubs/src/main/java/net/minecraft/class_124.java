// Stand-in for Minecraft 1.20.1's Formatting (class_124): the one colour the mod uses.
package net.minecraft;

public enum class_124 {
    field_1080(0xAAAAAA);

    public final int color;

    class_124(int color) {
        this.color = color;
    }
}
