// Stand-in for Minecraft 1.20.1's ClientPlayNetworkHandler (class_634): the packet handlers the mod hooks, and the player list.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_634 {
    private final class_310 field_3690;
    private final Map<UUID, class_640> playerList = new LinkedHashMap<>();

    public class_634(class_310 client) {
        field_3690 = client;
    }

    public void method_43596(class_7439 packet) {
        System.out.println("chat: " + packet.comp_763().getString());
    }

    /**
     * Scoreboard packets change nothing here, while Minecraft's handler updates the world's
     * scoreboard.
     */
    public void method_11159(class_2736 packet) {
    }

    public void method_11118(class_2757 packet) {
    }

    public class_640 method_2874(String name) {
        for (class_640 entry : playerList.values()) {
            if (entry.method_2966().getName().equals(name)) return entry;
        }
        return null;
    }

    public class_640 method_2871(UUID id) {
        return playerList.get(id);
    }

    public void addPlayer(GameProfile profile) {
        playerList.put(profile.getId(), new class_640(profile));
    }
}
