package dev.kop.healtimer.utils;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

/**
 * The entity whose name label is being rendered, set as the entity renderer starts on it.
 */
public final class LabelContext {
    private static boolean player;
    private static UUID current;
    private static boolean nameAppended;

    private LabelContext() {}

    public static void set(class_1297 entity) {
        player = entity instanceof class_1657;
        current = entity == null ? null : entity.method_5667();
        nameAppended = false;
    }

    public static boolean isPlayer() {
        return player;
    }

    public static UUID current() {
        return current;
    }

    /**
     * True only the first time it is called for the current entity.
     */
    public static boolean markNameAppendedOnce() {
        if (nameAppended) return false;
        nameAppended = true;
        return true;
    }
}
