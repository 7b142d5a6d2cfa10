// Stand-in for Minecraft 1.20.1's TextRenderer (class_327): every character is 6 pixels wide, a line 9 high.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_27525(class_5348 text) {
        return 6 * text.getString().length();
    }
}
