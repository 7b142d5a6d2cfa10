package dev.kop.healtimer.trackers;

/**
 * The scoreboard objective shown below player names; empty until the server names one.
 */
public final class BelowNameTracker {
    private static String belowNameObjective = "";

    private BelowNameTracker() {}

    public static void setBelowNameObjective(String name) {
        belowNameObjective = name;
    }

    public static String getBelowNameObjective() {
        return belowNameObjective;
    }
}
