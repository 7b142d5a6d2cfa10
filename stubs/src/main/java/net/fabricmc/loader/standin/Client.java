// Stand-in for the Minecraft client as Fabric Loader and Mod Menu start it: makes the mods' entrypoints, then plays
// typed commands, one a line from standard input, and prints what the game would show.
package net.fabricmc.loader.standin;

import com.mojang.authlib.GameProfile;
import com.terraformersmc.modmenu.api.ModMenuApi;

import io.netty.buffer.Unpooled;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_156;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2736;
import net.minecraft.class_2757;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3620;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_642;
import net.minecraft.class_7439;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_897;

public final class Client {
    private static final class_310 client = class_310.method_1551();
    private static final class_332 context = new class_332();
    private static final class_897 entityRenderer = new class_897();
    private static final PacketSender sender = new PacketSender() {};
    private static List<ModMenuApi> modMenu;

    public static void main(String[] args) throws IOException {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                command(line);
            } catch (RuntimeException e) {
                System.out.println("cannot do that: " + e);
            }
        }
    }

    /** Runs the client entrypoints and hands the modmenu ones to Mod Menu, once. */
    public static synchronized void start() {
        if (modMenu != null) return;
        // Only the client entrypoints run here, while Fabric Loader on a real client runs the main
        // ones before them.
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class);
    }

    public static void command(String line) {
        String[] words = line.trim().split("\\s+");
        class_634 handler = client.method_1562();
        class_437 screen = client.field_1755;
        switch (words[0]) {
            case "join" -> join(words[1]);
            case "leave" -> {
                ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(handler, client);
                client.field_1687 = null;
                client.field_1724 = null;
                client.networkHandler = null;
                client.serverEntry = null;
                System.out.println("left the server");
            }
            case "player" -> addPlayer(new class_742(profile(words[1], words.length > 2 ? UUID.fromString(words[2]) : null), nextPos()));
            case "block" -> {
                for (class_742 player : client.field_1687.method_18456()) {
                    if (!player.method_7334().getName().equals(words[1])) continue;
                    if (words[2].equals("pink")) client.field_1687.blocks.put(player.method_23312(), new class_2680(class_3620.field_16030));
                    else client.field_1687.blocks.remove(player.method_23312());
                }
            }
            case "chat" -> handler.method_43596(new class_7439(class_2561.method_43470(line.trim().substring(4).trim())));
            case "payload" -> {
                String[] id = words[1].split(":", 2);
                ClientPlayNetworking.PlayChannelHandler receiver = ClientPlayNetworking.getReceiver(new class_2960(id[0], id[1]));
                byte[] bytes = HexFormat.of().parseHex(String.join("", List.of(words).subList(2, words.length)));
                if (receiver == null) System.out.println("no receiver for " + words[1]);
                else receiver.receive(client, handler, new class_2540(Unpooled.wrappedBuffer(bytes)), sender);
            }
            case "display" -> handler.method_11159(new class_2736(Integer.parseInt(words[1]), words[2]));
            case "score" -> handler.method_11118(new class_2757(words[2], words[1], Integer.parseInt(words[3])));
            case "key" -> class_304.onKeyPressed(Character.toUpperCase(words[1].charAt(0)));
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                }
            }
            case "wait" -> class_156.advance(Long.parseLong(words[1]));
            case "frame" -> {
                HudRenderCallback.EVENT.invoker().onHudRender(context, 0f);
                if (client.field_1687 != null) {
                    for (class_742 player : client.field_1687.method_18456()) {
                        entityRenderer.method_3936(player, 0f, 0f, new class_4587(), null, 0xF000F0);
                    }
                }
            }
            case "menu" -> {
                modMenu.forEach(api -> client.method_1507(api.getModConfigScreenFactory().create(screen)));
                showScreen();
            }
            case "click" -> {
                double x = Double.parseDouble(words[1]), y = Double.parseDouble(words[2]);
                screen.method_25402(x, y, 0);
                screen.method_25406(x, y, 0);
                showScreen();
            }
            case "drag" -> {
                double x1 = Double.parseDouble(words[1]), y1 = Double.parseDouble(words[2]);
                double x2 = Double.parseDouble(words[3]), y2 = Double.parseDouble(words[4]);
                screen.method_25402(x1, y1, 0);
                screen.method_25403(x2, y2, 0, x2 - x1, y2 - y1);
                screen.method_25406(x2, y2, 0);
                showScreen();
            }
            default -> System.out.println("unknown command: " + words[0]);
        }
    }

    private static void join(String address) {
        client.field_1687 = new class_638();
        client.serverEntry = new class_642(address);
        client.networkHandler = new class_634(client);
        client.field_1724 = new class_746(profile("Player", null), nextPos());
        addPlayer(client.field_1724);
        System.out.println("joined " + address);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(client.networkHandler, sender, client);
    }

    /** An offline-mode profile: with no id given, the id is made from the name. */
    private static GameProfile profile(String name, UUID id) {
        return new GameProfile(id != null ? id : UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    private static class_2338 nextPos() {
        return new class_2338(2 * client.field_1687.method_18456().size(), 64, 0);
    }

    private static void addPlayer(class_742 player) {
        client.field_1687.method_18456().add(player);
        client.method_1562().addPlayer(player.method_7334());
        System.out.println("player " + player.method_7334().getName() + " " + player.method_5667());
    }

    private static void showScreen() {
        class_437 screen = client.field_1755;
        if (screen == null) return;
        System.out.println("screen " + screen.getClass().getSimpleName());
        screen.method_25394(context, 0, 0, 0f);
    }
}
