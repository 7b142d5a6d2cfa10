// Stand-in for Minecraft 1.20.1's MapColor (class_3620).
package net.minecraft;

public record class_3620(int color) {
    public static final class_3620 field_16030 = new class_3620(0xF27FA5);
}
