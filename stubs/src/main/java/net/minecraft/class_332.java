// Stand-in for Minecraft 1.20.1's DrawContext (class_332): drawing text prints it, with each part's colour.
package net.minecraft;

public class class_332 {
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_27535(renderer, text, centerX - renderer.method_27525(text) / 2, y, color);
    }

    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        System.out.println("text at " + x + "," + y + ": " + describe(text, color));
        return x + renderer.method_27525(text);
    }

    /** The plain text, then each non-empty part in quotes with its RGB. */
    public static String describe(class_2561 text, int color) {
        StringBuilder parts = new StringBuilder();
        text.visit((piece, style) -> {
            if (!piece.isEmpty()) {
                parts.append(String.format(" \"%s\"#%06X", piece, style.color() == null ? color : style.color().rgb()));
            }
        }, class_2583.field_24360);
        return text.getString() + "   {" + parts.toString().trim() + "}";
    }
}
