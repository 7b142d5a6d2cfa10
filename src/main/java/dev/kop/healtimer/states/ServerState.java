package dev.kop.healtimer.states;

/**
 * The kind of server joined last, set on join.
 */
public final class ServerState {
    private enum Kind { NONE, CRAFTM, RTSV }

    private static Kind kind = Kind.NONE;

    private ServerState() {}

    public static void setCraftm() {
        kind = Kind.CRAFTM;
    }

    public static void setRtsv() {
        kind = Kind.RTSV;
    }

    public static boolean isCraftm() {
        return kind == Kind.CRAFTM;
    }

    public static boolean isRtsv() {
        return kind == Kind.RTSV;
    }
}
