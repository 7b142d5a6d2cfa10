package dev.kop.healtimer.states;

/**
 * The toggle key's state; it starts on.
 */
public final class EnabledState {
    private static boolean enabled = true;

    private EnabledState() {}

    public static boolean get() {
        return enabled;
    }

    public static void toggle() {
        enabled = !enabled;
    }
}
