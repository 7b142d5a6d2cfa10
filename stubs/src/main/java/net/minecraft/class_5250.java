// Stand-in for Minecraft 1.20.1's MutableText (class_5250): translation keys resolve through the lang files of Minecraft and of each mod.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.UnaryOperator;

import net.fabricmc.loader.api.FabricLoader;

public class class_5250 implements class_2561 {
    private static Map<String, String> language;
    private final String literal;
    private final String key;
    private final Object[] args;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        style = style.method_36139(formatting.color);
        return this;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27693(String string) {
        return method_10852(class_2561.method_43470(string));
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, args);
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder();
        visit((piece, pieceStyle) -> out.append(piece), class_2583.field_24360);
        return out.toString();
    }

    @Override
    public void visit(BiConsumer<String, class_2583> visitor, class_2583 parentStyle) {
        class_2583 own = style.withParent(parentStyle);
        if (key == null) {
            visitor.accept(literal, own);
        } else {
            // Only plain %s placeholders are filled, in order, while Minecraft's translatable text
            // also takes numbered ones such as %1$s and %% for a percent sign.
            String[] pieces = translate(key).split("%s", -1);
            for (int i = 0; i < pieces.length; i++) {
                visitor.accept(pieces[i], own);
                if (i < pieces.length - 1 && i < args.length) {
                    if (args[i] instanceof class_2561 text) text.visit(visitor, own);
                    else visitor.accept(String.valueOf(args[i]), own);
                }
            }
        }
        for (class_2561 sibling : siblings) sibling.visit(visitor, own);
    }

    private static synchronized String translate(String key) {
        if (language == null) {
            language = new HashMap<>();
            List<String> namespaces = new ArrayList<>(List.of("minecraft"));
            FabricLoader.getInstance().mods.forEach(mod -> namespaces.add(mod.get("id").getAsString()));
            for (String namespace : namespaces) {
                // Only en_us files are read, whatever language is chosen, while Minecraft loads
                // the chosen language over en_us.
                try (InputStream in = class_5250.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
                    if (in != null) language.putAll(new Gson().<Map<String, String>>fromJson(
                            new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType()));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return language.getOrDefault(key, key);
    }
}
