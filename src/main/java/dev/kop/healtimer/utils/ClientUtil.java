package dev.kop.healtimer.utils;

import dev.kop.healtimer.config.ModConfig;

public final class ClientUtil {
    private ClientUtil() {}

    /**
     * Loads the settings at start: the first use of ModConfig reads its file and writes it back.
     */
    public static void init() {
        ModConfig.enabled.get();
    }
}
