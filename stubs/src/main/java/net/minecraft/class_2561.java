// Stand-in for Minecraft 1.20.1's Text (class_2561): literal and translatable texts with a style and siblings.
package net.minecraft;

import java.util.function.BiConsumer;

public interface class_2561 extends class_5348 {
    static class_5250 method_43470(String literal) {
        return new class_5250(literal, null);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }

    class_5250 method_27661();

    /** Hands each piece of text, in order, to the visitor with the style it shows in. */
    void visit(BiConsumer<String, class_2583> visitor, class_2583 parentStyle);
}
