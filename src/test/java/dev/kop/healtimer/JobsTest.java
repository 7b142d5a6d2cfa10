package dev.kop.healtimer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.kop.healtimer.config.ModConfig;
import dev.kop.healtimer.states.ServerState;
import dev.kop.healtimer.storage.CooldownStore;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** One test a job, in the order of the list of jobs. */
class JobsTest extends GameTest {
  @Test
  void start() {
    int starting = START_LOG.indexOf("[HealTimer] Initializing Heal Timer...");
    int settingsLoaded = START_LOG.indexOf("Failed to parse JSON");
    assertTrue(starting >= 0 && settingsLoaded > starting, START_LOG);
    assertTrue(START_LOG.indexOf("[HealTimer] Initialized Heal Timer.") > settingsLoaded, START_LOG);
  }

  @Test
  void settingsFile() throws Exception {
    Files.writeString(FILE, "{\"unknown\": 1, \"use_float_seconds\": \"no\", \"heal_timer_hud_x\": 42, \"enabled\": false}");
    String log = run(ModConfig::load);
    assertTrue(log.contains("Failed to parse JSON") && !log.contains("Failed to create"), log);
    assertEquals(42, ModConfig.healTimerHudX.get());
    assertEquals(false, ModConfig.enabled.get());
    assertEquals(true, ModConfig.useFloatSeconds.get());
    assertEquals("{\"enabled\":false,\"show_self_nametag\":true,\"show_self_heal_timer\":true,\"heal_timer_hud_x\":42,"
        + "\"heal_timer_hud_y\":10,\"use_float_seconds\":true,\"show_square_brackets\":true}",
        Files.readString(FILE).replaceAll("\\s", ""));
  }

  @Test
  void configScreen() throws Exception {
    String shown = run("menu");
    for (String option : new String[] {"Enabled", "Own Name Timer", "Own HUD Timer", "Tenths of Seconds", "Square Brackets"}) {
      assertTrue(shown.contains(": " + option + ": ON"), shown);
    }
    assertTrue(shown.contains("button 60,185 200x20: Move HUD Timer"), shown);
    assertTrue(shown.contains("tooltip: Show heal timers at all."), shown);
    String clicked = run("click 100 60", "click 100 90");
    assertTrue(clicked.contains("Enabled: OFF   {\"Enabled\"#FFFFFF \": \"#FFFFFF \"OFF\"#FF3F3F}"), clicked);
    assertTrue(clicked.contains("Own Name Timer: OFF"), clicked);
    assertEquals(true, ModConfig.enabled.get());
    String done = run("click 100 210");
    assertEquals("world renderer reloaded\nscreen closed\n", done);
    assertEquals(false, ModConfig.enabled.get());
    assertEquals(false, ModConfig.showSelfNametag.get());
    assertTrue(Files.readString(FILE).contains("\"enabled\": false"));
  }

  @Test
  void hudPositionScreen() throws Exception {
    run("menu", "click 100 190");
    String dragged = run("drag 12 12 400 -50");
    assertTrue(dragged.contains("text at 260,0: Heal Timer"), dragged);
    String done = run("click 100 210");
    assertTrue(done.startsWith("screen ModConfigScreen"), done);
    assertEquals(260, ModConfig.healTimerHudX.get());
    assertEquals(0, ModConfig.healTimerHudY.get());
    assertTrue(Files.readString(FILE).contains("\"heal_timer_hud_x\": 260"));
  }

  @Test
  void ownCooldownOnHud() {
    String idle = run("join play.example.net", "frame");
    assertTrue(idle.contains("text at 65,19: [ ❤ ]   {\"[\"#AAAAAA \" \"#AAAAAA \"❤\"#33F79C \" \"#AAAAAA \"]\"#AAAAAA}"), idle);
    String cooling = run(HEALED, "wait 30000", "frame");
    assertTrue(cooling.contains("text at 56,19: [ 30.0 ]   {\"[\"#AAAAAA \" \"#AAAAAA \"30.0\"#95986C"), cooling);
  }

  @Test
  void toggleKey() {
    run("join rtsv24.kr", "player Alex " + ALEX, "key h", "tick", HEALED);
    assertTrue(run("frame").contains("label: Alex   {"));
    assertEquals(0, CooldownStore.getRemainingCooldownMillis(localPlayer()));
    run("key h", "tick");
    assertTrue(run("frame").contains("label: Alex | ✔"));
  }

  @Test
  void healFromChat() {
    run("join play.example.net", "chat [System] 부활의룬 을 사용 했습니다.", "chat 힐이 완료");
    assertEquals(0, CooldownStore.getRemainingCooldownMillis(localPlayer()));
    run(HEALED);
    assertEquals(60_000, CooldownStore.getRemainingCooldownMillis(localPlayer()));
  }

  @Test
  void cooldownPackets() {
    run("join rtsv24.kr", "player Alex " + ALEX, ALEX_HEALED);
    assertEquals(60_000, CooldownStore.getRemainingCooldownMillis(ALEX));
  }

  @Test
  void joinAndLeave() {
    run("join CraftM.kr:25565");
    assertTrue(ServerState.isCraftm() && !ServerState.isRtsv());
    run("join play.example.net", "player Alex " + ALEX, ALEX_HEALED);
    assertTrue(ServerState.isRtsv() && !ServerState.isCraftm());
    run("leave");
    assertEquals(0, CooldownStore.getRemainingCooldownMillis(ALEX));
  }

  @Test
  void nameLabels() {
    String shown = run("join rtsv24.kr", "player Alex " + ALEX, ALEX_HEALED, "wait 15000", "frame");
    assertTrue(shown.contains("label: Alex | 45.0   {\"Alex\"#FFFFFF \" | \"#AAAAAA \"45.0\"#64C784}"), shown);
    assertTrue(shown.contains("label: Player   {\"Player\"#FFFFFF}"), shown);
  }

  @Test
  void displayNameWithIchor() {
    System.setProperty("standin.loadedMods", "ichor");
    try {
      String shown = run("join rtsv24.kr", "player Alex " + ALEX, ALEX_HEALED, "frame");
      assertTrue(shown.contains("label: Alex | 60.0   {\"Alex\"#FFFFFF \" | \"#AAAAAA \"60.0\"#33F79C}"), shown);
      assertTrue(shown.contains("label: Player | ✔"), shown);
      ModConfig.showSelfNametag.set(false);
      assertTrue(run("frame").contains("label: Player   {"));
    } finally {
      System.clearProperty("standin.loadedMods");
    }
  }

  @Test
  void healsSeenInBelowNameScore() {
    run("join craftm.kr", "player Alex " + ALEX, "display 2 hp", "score hp Alex 5", "score hp Alex 20");
    assertEquals(60_000, CooldownStore.getRemainingCooldownMillis(ALEX));
  }
}
