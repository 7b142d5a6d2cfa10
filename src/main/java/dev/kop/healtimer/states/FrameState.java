package dev.kop.healtimer.states;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * The players whose names have been given a timer.
 */
public final class FrameState {
    private static final Set<UUID> marked = new HashSet<>();

    private FrameState() {}

    public static void mark(UUID id) {
        marked.add(id);
    }
}
