/*
 * Links the mod to client connection, tick and HUD events. On join, the current server's address
 * has any port removed and is lowercased, and the result sets ServerState: craftm when it equals
 * DefaultConfig.craftmAddr, rtsv otherwise. On disconnect, every stored cooldown is cleared. Each
 * end-of-tick event is forwarded to PinkSurfaceTracker, and HudRenderer.render is registered as
 * the HUD callback.
 */
package dev.kop.healtimer.handlers;

import dev.kop.healtimer.config.DefaultConfig;
import dev.kop.healtimer.hud.HudRenderer;
import dev.kop.healtimer.states.ServerState;
import dev.kop.healtimer.storage.CooldownStore;
import dev.kop.healtimer.trackers.PinkSurfaceTracker;

import java.util.Locale;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_642;

public final class EventHandler {
    private EventHandler() {}

    public static void init() {
        ClientPlayConnectionEvents.JOIN.register(
                (class_634 handler, PacketSender sender, class_310 client) ->
                        handleServerJoin(client)
        );

        ClientPlayConnectionEvents.DISCONNECT.register(
                (class_634 handler, class_310 client) ->
                        handleServerDisconnect(client)
        );

        // 매 틱마다 핑크 표면 위 여부 추적
        ClientTickEvents.END_CLIENT_TICK.register((class_310 client) -> {
            PinkSurfaceTracker.tick(client);
        });

        // HUD 렌더 등록
        HudRenderCallback.EVENT.register(HudRenderer::render);
    }

    private static void handleServerJoin(class_310 client) {
        String host = getCurrentServerHost(client);
        if (host == null) return;

        // Every host other than craftmAddr, including rtsvAddr and unknown hosts, ends in the rtsv
        // state, so the last two branches do the same thing.
        if (host.equals(DefaultConfig.craftmAddr)) {
            onJoinCraftm(client);
        } else if (host.equals(DefaultConfig.rtsvAddr)) {
            onJoinRtsv24(client);
        } else {
            onJoinRtsv24(client);
        }
    }

    private static void handleServerDisconnect(class_310 client) {
        // Clearing on disconnect stops timers from one server from still showing after joining
        // another.
        CooldownStore.clearAll();
    }

    private static String getCurrentServerHost(class_310 client) {
        if (client == null) return null;
        class_642 info = client.method_1558();
        // With no server entry or address, the join leaves ServerState unchanged.
        if (info == null || info.field_3761 == null) return null;
        String addr = info.field_3761;
        // Example: "Play.Example.net:25565" is cut at the first colon and lowercased with
        // Locale.ROOT to "play.example.net", so the comparison does not depend on the user's
        // locale.
        int idx = addr.indexOf(':');
        String host = idx >= 0 ? addr.substring(0, idx) : addr;
        return host.toLowerCase(Locale.ROOT);
    }

    private static void onJoinCraftm(class_310 client) {
        ServerState.setCraftm();
    }

    private static void onJoinRtsv24(class_310 client) {
        ServerState.setRtsv();
    }
}
