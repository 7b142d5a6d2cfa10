/*
 * Receives cooldown packets on the rtzheal:cooldown channel. Each packet holds an int version
 * followed by two longs that form a player UUID. A version-1 packet starts that player's cooldown
 * on the client thread, but only while ServerState is rtsv and a world is loaded.
 */
package dev.kop.healtimer.handlers;

import dev.kop.healtimer.states.ServerState;
import dev.kop.healtimer.storage.CooldownStore;

import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;

public final class NetworkHandler {
    public static final class_2960 CHANNEL = new class_2960("rtzheal", "cooldown");

    private NetworkHandler() {}

    public static void init() {
        ClientPlayNetworking.registerGlobalReceiver(CHANNEL, (client, handler, buf, responseSender) -> {
            // The version int needs at least 4 readable bytes; shorter packets are dropped without
            // any output.
            if (buf.readableBytes() < 4) return;
            int version = buf.readInt();
            if (version != 1) return;
            // If the payload ends before both longs are read, the read throws; the trace is
            // printed and no cooldown starts.
            try {
                UUID playerUUID = new UUID(buf.readLong(), buf.readLong());
                // Both checks run when the task executes on the client thread, not when the packet
                // arrives.
                client.execute(() -> {
                    if (!ServerState.isRtsv()) return;

                    if (client.field_1687 == null) return;
                    CooldownStore.startCooldown(playerUUID);
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
