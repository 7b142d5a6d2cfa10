package dev.kop.healtimer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.kop.healtimer.config.ModConfig;
import dev.kop.healtimer.storage.CooldownStore;

import java.nio.file.Files;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_897;

import org.junit.jupiter.api.Test;

/** The rules, branches and error paths that the jobs rest on. */
class RulesTest extends GameTest {
  @Test
  void unreadableSettingsFileIsLoggedAndRewritten() throws Exception {
    Files.writeString(FILE, "{\"enabled\": fal");
    assertTrue(run(ModConfig::load).contains("Failed to load config"));
    assertEquals(true, ModConfig.enabled.get());
    assertTrue(Files.readString(FILE).contains("\"enabled\": true"));
  }

  @Test
  void screensSaveOnlyThroughDone() throws Exception {
    String saved = Files.readString(FILE);
    assertTrue(run("menu", "click 100 60", "click 200 210").endsWith("screen closed\n"));
    assertTrue(run("menu", "click 100 190", "drag 12 12 100 100", "click 200 210").startsWith("screen ModConfigScreen"));
    assertEquals(true, ModConfig.enabled.get());
    assertEquals(10, ModConfig.healTimerHudX.get());
    assertEquals(saved, Files.readString(FILE));

    String done = run("menu", "click 100 140", "click 100 210");
    assertFalse(done.contains("world renderer reloaded"), done);
    assertEquals(false, ModConfig.useFloatSeconds.get());
    assertFalse(Files.readString(FILE).equals(saved));
  }

  @Test
  void hudRoundsUpWholeSecondsAndHides() {
    ModConfig.useFloatSeconds.set(false);
    run("join play.example.net", HEALED, "wait 58999");
    assertTrue(run("frame").contains(": [ 2 ]   {"));
    ModConfig.showSquareBrackets.set(false);
    assertTrue(run("frame").contains("text at 77,19: 2   {\"2\"#F03F3F}"));
    ModConfig.showSelfHealTimer.set(false);
    assertFalse(run("frame").contains("text at"));
    ModConfig.showSelfHealTimer.set(true);
    ModConfig.enabled.set(false);
    assertFalse(run("frame").contains("text at"));
  }

  @Test
  void packetsThatStartNothing() {
    run("join rtsv24.kr", "player Alex " + ALEX);
    run(ALEX_HEALED.replace("00000001", "00000002"), "payload rtzheal:cooldown 000000", ALEX_HEALED.substring(0, ALEX_HEALED.length() - 2));
    assertEquals(0, CooldownStore.getRemainingCooldownMillis(ALEX));
    run("join craftm.kr", "player Alex " + ALEX, ALEX_HEALED);
    assertEquals(0, CooldownStore.getRemainingCooldownMillis(ALEX));
  }

  @Test
  void scoresThatStartNothing() {
    run("join craftm.kr", "player Alex " + ALEX, "player Bob", "display 2 hp");
    UUID bob = UUID.nameUUIDFromBytes("OfflinePlayer:Bob".getBytes());
    run("score hp Bob 5", "score hp Bob 19", "score other Bob 50");
    assertEquals(0, CooldownStore.getRemainingCooldownMillis(bob));
    run("block Bob pink", "tick", "score hp Bob 40");
    assertEquals(0, CooldownStore.getRemainingCooldownMillis(bob));
    run("block Bob stone", "tick", "wait 200", "score hp Bob 55");
    assertEquals(60_000, CooldownStore.getRemainingCooldownMillis(bob));
    run("score hp " + ALEX + " 5", "score hp " + ALEX + " 20", "wait 1000", "score hp " + ALEX + " 40");
    assertEquals(59_000, CooldownStore.getRemainingCooldownMillis(ALEX));
  }

  @Test
  void labelsLeftAlone() {
    run("join rtsv24.kr", "player Alex " + ALEX);
    class_897 drawsTwice = new class_897() {
      @Override
      protected void method_3926(class_1297 entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light) {
        super.method_3926(entity, text, matrices, vertexConsumers, light);
        super.method_3926(entity, text, matrices, vertexConsumers, light);
      }
    };
    class_1297 pig = new class_1297(UUID.randomUUID(), "Pig", new class_2338(0, 64, 0));
    String shown = run(() -> {
      drawsTwice.method_3936(net.minecraft.class_310.method_1551().field_1687.method_18456().get(1), 0, 0, new class_4587(), null, 0);
      drawsTwice.method_3936(pig, 0, 0, new class_4587(), null, 0);
    });
    assertEquals("label: Alex | ✔   {\"Alex\"#FFFFFF \" | \"#AAAAAA \"✔\"#33F79C}\nlabel: Alex   {\"Alex\"#FFFFFF}\n"
        + "label: Pig   {\"Pig\"#FFFFFF}\nlabel: Pig   {\"Pig\"#FFFFFF}\n", shown);
    ModConfig.enabled.set(false);
    assertTrue(run("frame").contains("label: Alex   {"));
  }
}
