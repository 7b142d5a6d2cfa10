package dev.kop.healtimer.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_156;
import net.minecraft.class_1657;

/**
 * Heal cooldowns by player, 60 seconds on the game clock, and the last below-name score seen for each player.
 */
public final class CooldownStore {
    private static final long COOLDOWN_MS = 60_000L;
    private static final Map<UUID, Long> cooldownEnds = new HashMap<>();
    private static final Map<UUID, Float> lastHealth = new HashMap<>();

    private CooldownStore() {}

    public static void startCooldown(UUID id) {
        cooldownEnds.put(id, class_156.method_658() + COOLDOWN_MS);
    }

    /**
     * Without force, a cooldown that is still running is left as it is.
     */
    public static void startCooldown(class_1657 player, boolean force) {
        if (force || getRemainingCooldownMillis(player) <= 0) {
            startCooldown(player.method_5667());
        }
    }

    /**
     * 0 when the player has no cooldown running.
     */
    public static long getRemainingCooldownMillis(UUID id) {
        Long end = cooldownEnds.get(id);
        return end == null ? 0 : Math.max(0, end - class_156.method_658());
    }

    public static long getRemainingCooldownMillis(class_1657 player) {
        return getRemainingCooldownMillis(player.method_5667());
    }

    public static void clearAll() {
        cooldownEnds.clear();
        lastHealth.clear();
    }

    /**
     * Negative when no score has been seen for the player.
     */
    public static float getLastHealth(UUID id) {
        return lastHealth.getOrDefault(id, -1f);
    }

    public static void setLastHealth(UUID id, float health) {
        lastHealth.put(id, health);
    }
}
