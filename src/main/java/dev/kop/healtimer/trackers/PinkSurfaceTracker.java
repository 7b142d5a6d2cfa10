package dev.kop.healtimer.trackers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_156;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3620;
import net.minecraft.class_638;
import net.minecraft.class_742;

/**
 * When each player last stood on a pink block (map colour PINK), on the game clock.
 */
public final class PinkSurfaceTracker {
    private static final Map<UUID, Long> lastOnPink = new HashMap<>();

    private PinkSurfaceTracker() {}

    public static void tick(class_310 client) {
        class_638 world = client.field_1687;
        if (world == null) return;
        for (class_742 player : world.method_18456()) {
            class_2338 pos = player.method_23312();
            if (world.method_8320(pos).method_26205(world, pos) == class_3620.field_16030) {
                lastOnPink.put(player.method_5667(), class_156.method_658());
            }
        }
    }

    public static boolean wasRecentlyOnPink(UUID id, long ms) {
        Long last = lastOnPink.get(id);
        return last != null && class_156.method_658() - last <= ms;
    }
}
