package dev.kop.healtimer;

import dev.kop.healtimer.config.ModConfig;
import dev.kop.healtimer.states.EnabledState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.standin.Client;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeEach;

/**
 * Drives the stand-in client, with the mod loaded by its entrypoints and its mixins applied by the agent.
 */
abstract class GameTest {
  static final UUID ALEX = UUID.fromString("00000000-0000-0000-0000-00000000000a");
  static final String ALEX_HEALED = "payload rtzheal:cooldown 00000001 0000000000000000 000000000000000a";
  static final String HEALED = "chat [System] 힐이 완료되었습니다.";
  static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("healtimer.json");
  static final String START_LOG = start();

  /** Starts the client over a settings file with a bad value, which the start loads and logs. */
  private static String start() {
    try {
      Files.createDirectories(FILE.getParent());
      Files.writeString(FILE, "{\"enabled\": 1}");
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return run(Client::start);
  }

  @BeforeEach
  void defaults() {
    ModConfig.enabled.set(true);
    ModConfig.showSelfNametag.set(true);
    ModConfig.showSelfHealTimer.set(true);
    ModConfig.healTimerHudX.set(10);
    ModConfig.healTimerHudY.set(10);
    ModConfig.useFloatSeconds.set(true);
    ModConfig.showSquareBrackets.set(true);
    ModConfig.save();
    if (!EnabledState.get()) EnabledState.toggle();
    run(() -> class_310.method_1551().method_1507(null));
    run("leave");
  }

  static UUID localPlayer() {
    return class_310.method_1551().field_1724.method_5667();
  }

  /** What the client prints while it plays the commands. */
  static String run(String... commands) {
    return run(() -> {
      for (String command : commands) Client.command(command);
    });
  }

  static String run(Runnable action) {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
    try {
      action.run();
    } finally {
      System.setOut(out);
    }
    return printed.toString(StandardCharsets.UTF_8);
  }
}
