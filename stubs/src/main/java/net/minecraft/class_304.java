// Stand-in for Minecraft 1.20.1's KeyBinding (class_304): presses of its key are counted until wasPressed drains them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> all = new ArrayList<>();
    private final String translationKey;
    private final int code;
    private final String category;
    private int timesPressed;

    /**
     * The key type is ignored and only the code is kept, while Minecraft keys a binding by type
     * and code together.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
        all.add(this);
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public static void onKeyPressed(int code) {
        for (class_304 binding : all) {
            if (binding.code == code) {
                binding.timesPressed++;
                System.out.println("pressed " + binding.translationKey + " (" + binding.category + ")");
            }
        }
    }
}
