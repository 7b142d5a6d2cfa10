package dev.kop.healtimer.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's log, over the SLF4J that the loader gives every mod. Messages take {} placeholders.
 */
public final class LoggerUtil {
    public static final String MOD_PREFIX = "[HealTimer]";
    private static final Logger LOGGER = LoggerFactory.getLogger("healtimer");

    private LoggerUtil() {}

    public static void info(String message, Object... args) {
        LOGGER.info(message, args);
    }

    public static void warn(String message) {
        LOGGER.warn(message);
    }

    public static void error(String message) {
        LOGGER.error(message);
    }
}
