// Stand-in for Minecraft 1.20.1's BlockState (class_2680): a block known by its map colour.
package net.minecraft;

public record class_2680(class_3620 mapColor) {
    public class_3620 method_26205(class_1922 world, class_2338 pos) {
        return mapColor;
    }
}
