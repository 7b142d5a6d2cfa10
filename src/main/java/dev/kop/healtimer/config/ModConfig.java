/*
 * Keeps the mod's options in an insertion-ordered map and stores them as pretty-printed JSON named
 * from the lower-cased entry class name in the loader's config directory. Each option field
 * registers itself through addOption during class initialization, and the static block runs after
 * them, so load sees every option. load applies values from the file by key, then always calls
 * save, rewriting the file from current values. Read and write failures are logged instead of
 * thrown.
 */
package dev.kop.healtimer.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import dev.kop.healtimer.HealTimer;
import dev.kop.healtimer.utils.LoggerUtil;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public final class ModConfig {
  private ModConfig() {}

  /**
   * Lower-casing with the root locale keeps the file name independent of the user's locale.
   */
  private static final String modid = HealTimer.class.getSimpleName().toLowerCase(Locale.ROOT);
  private static final Gson gson = new GsonBuilder().setPrettyPrinting().create();
  private static final File file =
      FabricLoader.getInstance().getConfigDir().resolve(modid + ".json").toFile();

  /**
   * Must be declared above the option fields: static initializers run in textual order, and
   * addOption would otherwise find this map still null.
   */
  private static final LinkedHashMap<String, ModOptions<?>> optionMap = new LinkedHashMap<>();

  // Options
  public static final ModOptions.BooleanOption enabled =
      addOption(new ModOptions.BooleanOption("enabled", true));
  public static final ModOptions.BooleanOption showSelfNametag =
      addOption(new ModOptions.BooleanOption("show_self_nametag", true));
  public static final ModOptions.BooleanOption showSelfHealTimer =
      addOption(new ModOptions.BooleanOption("show_self_heal_timer", true));
  public static final ModOptions.IntOption healTimerHudX =
      addOption(new ModOptions.IntOption("heal_timer_hud_x", 10));
  public static final ModOptions.IntOption healTimerHudY =
      addOption(new ModOptions.IntOption("heal_timer_hud_y", 10));
  public static final ModOptions.BooleanOption useFloatSeconds =
      addOption(new ModOptions.BooleanOption("use_float_seconds", true));
  public static final ModOptions.BooleanOption showSquareBrackets =
      addOption(new ModOptions.BooleanOption("show_square_brackets", true));

  static {
    // Placed after all option fields so loading runs once every option is registered.
    load();
  }

  public static void load() {
    // A missing or unreadable file leaves defaults in place; the following save then writes them,
    // so the file exists after the first load.
    if (file.exists()) {
      try (final FileReader reader = new FileReader(file)) {
        JsonElement json = JsonParser.parseReader(reader);
        fromJson(json);
      } catch (Exception e) {
        LoggerUtil.error("Failed to load config : " + e);
      }
    }
    save();
  }

  public static void save() {
    try {
      File parent = file.getParentFile();
      if (parent != null) {
        // An existing directory counts as success; on failure the write is still attempted and any
        // resulting exception is caught below.
        boolean createSuccess = parent.isDirectory() || parent.mkdirs();
        if (!createSuccess) {
          LoggerUtil.error("Failed to create config directory");
        }
      }
      try (FileWriter writer = new FileWriter(file)) {
        gson.toJson(toJson(), writer);
      }
    } catch (Exception e) {
      LoggerUtil.error("Failed to save config : " + e);
    }
  }

  private static void fromJson(JsonElement json) throws JsonParseException {
    if (!json.isJsonObject()) {
      // Thrown out of load and logged there, leaving every option unchanged.
      throw new JsonParseException("Json must be an object");
    }
    JsonObject obj = json.getAsJsonObject();
    for (Map.Entry<String, ModOptions<?>> entry : optionMap.entrySet()) {
      String key = entry.getKey();
      ModOptions<?> option = entry.getValue();
      JsonElement element = obj.get(key);
      // Keys absent from the file keep their current value; keys not registered are ignored and
      // dropped on the next save, since toJson writes only registered options.
      if (element == null) {
        continue;
      }
      try {
        option.fromJson(element);
      } catch (JsonParseException e) {
        LoggerUtil.error("Failed to parse JSON : " + e);
      }
    }
  }

  private static JsonElement toJson() {
    JsonObject obj = new JsonObject();
    for (Map.Entry<String, ModOptions<?>> entry : optionMap.entrySet()) {
      String key = entry.getKey();
      ModOptions<?> option = entry.getValue();
      obj.add(key, option.toJson());
    }
    return obj;
  }

  private static <T extends ModOptions<?>> T addOption(T option) {
    // A duplicate key replaces the earlier option in place, keeping its original position, so only
    // the later object is loaded and saved.
    ModOptions<?> old = optionMap.put(option.getKey(), option);
    if (old != null) {
      LoggerUtil.warn("Option with key=" + old.getKey() + " was overridden");
    }
    return option;
  }
}
