// Stand-in for Minecraft 1.20.1's Entity (class_1297): an id, a name and the block position it stands on.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final UUID uuid;
    private final String name;
    private final class_2338 steppingPos;

    public class_1297(UUID uuid, String name, class_2338 steppingPos) {
        this.uuid = uuid;
        this.name = name;
        this.steppingPos = steppingPos;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5476() {
        return class_2561.method_43470(name);
    }

    public class_2338 method_23312() {
        return steppingPos;
    }
}
