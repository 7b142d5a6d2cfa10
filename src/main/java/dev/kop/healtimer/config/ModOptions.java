package dev.kop.healtimer.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

/**
 * One option: its key in the config file, and its current value, which starts as the default.
 */
public abstract class ModOptions<T> {
  private final String key;
  private T value;

  protected ModOptions(String key, T defaultValue) {
    this.key = key;
    this.value = defaultValue;
  }

  public String getKey() {
    return key;
  }

  public T get() {
    return value;
  }

  public void set(T value) {
    this.value = value;
  }

  public abstract JsonElement toJson();

  /**
   * A value of the wrong JSON type throws, and the option keeps its value.
   */
  public abstract void fromJson(JsonElement json) throws JsonParseException;

  public static class BooleanOption extends ModOptions<Boolean> {
    public BooleanOption(String key, boolean defaultValue) {
      super(key, defaultValue);
    }

    @Override
    public JsonElement toJson() {
      return new JsonPrimitive(get());
    }

    @Override
    public void fromJson(JsonElement json) throws JsonParseException {
      if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isBoolean()) {
        throw new JsonParseException(getKey() + " must be true or false, not " + json);
      }
      set(json.getAsBoolean());
    }
  }

  public static class IntOption extends ModOptions<Integer> {
    public IntOption(String key, int defaultValue) {
      super(key, defaultValue);
    }

    @Override
    public JsonElement toJson() {
      return new JsonPrimitive(get());
    }

    @Override
    public void fromJson(JsonElement json) throws JsonParseException {
      if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isNumber()) {
        throw new JsonParseException(getKey() + " must be a number, not " + json);
      }
      set(json.getAsInt());
    }
  }
}
