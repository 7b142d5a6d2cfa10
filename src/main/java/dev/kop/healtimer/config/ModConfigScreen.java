/*
 * Edits boolean options through Value wrappers that hold a pending copy, so toggling a button
 * changes only the copy and its label. Done calls saveValues, which writes changed copies to their
 * options, saves the config once, then runs each collected flag action once. Cancel drops the
 * copies. Another button opens the HUD position screen with this screen as its parent. The
 * wrappers are rebuilt from the options' current values each time the init method runs.
 */
package dev.kop.healtimer.config;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;

public class ModConfigScreen extends class_437 {
  private final class_437 parent;
  /**
   * Filled by the init method; saveValues walks this list, so it must run after init.
   */
  private List<Value<?>> values;

  public ModConfigScreen(class_437 parent) {
    super(class_2561.method_43471(getTranslationKey("title")));
    this.parent = parent;
  }

  @Override
  protected void method_25426() {
    // The three options tagged with RELOAD_WORLD_RENDERER trigger a renderer reload after saving;
    // the two formatting options carry no flags.
    Value<Boolean> enabled = Value.of(ModConfig.enabled, Value.Flag.RELOAD_WORLD_RENDERER);
    Value<Boolean> showSelfNametag =
        Value.of(ModConfig.showSelfNametag, Value.Flag.RELOAD_WORLD_RENDERER);
    Value<Boolean> showSelfHealTimer =
        Value.of(ModConfig.showSelfHealTimer, Value.Flag.RELOAD_WORLD_RENDERER);
    Value<Boolean> useFloatSeconds = Value.of(ModConfig.useFloatSeconds);
    Value<Boolean> showSquareBrackets = Value.of(ModConfig.showSquareBrackets);

    values = Arrays.asList(enabled, showSelfNametag, showSelfHealTimer, useFloatSeconds, showSquareBrackets);

    // A 200-wide column centred on screen with rows 25 apart, starting 60 above the middle: on a
    // 240-high screen the rows sit at y=60, 85, 110, 135, 160 and the HUD button at 185.
    final int centerX = field_22789 / 2 - 100;
    final int startY = field_22790 / 2 - 60;
    final int spacing = 25;

    method_37063(startBooleanValueButton(enabled).method_46434(centerX, startY, 200, 20).method_46431());
    method_37063(startBooleanValueButton(showSelfNametag).method_46434(centerX, startY + spacing, 200, 20).method_46431());
    method_37063(startBooleanValueButton(showSelfHealTimer).method_46434(centerX, startY + spacing * 2, 200, 20).method_46431());
    method_37063(startBooleanValueButton(useFloatSeconds).method_46434(centerX, startY + spacing * 3, 200, 20).method_46431());
    method_37063(startBooleanValueButton(showSquareBrackets).method_46434(centerX, startY + spacing * 4, 200, 20).method_46431());

    method_37063(
        class_4185.method_46430(
                class_2561.method_43471(getTranslationKey("move_self_heal_timer_hud")),
                b -> {
                  if (field_22787 != null) {
                    // Passing this screen as parent brings the user back here; the HUD screen
                    // saves its own position.
                    field_22787.method_1507(new HudConfigScreen(this));
                  }
                })
            .method_46434(centerX, startY + spacing * 5, 200, 20)
            .method_46431());

    this.method_37063(
        class_4185.method_46430(
                DONE_TEXT,
                b -> {
                  saveValues();
                  this.method_25419();
                })
            .method_46434(field_22789 / 2 - 75 - 79, field_22790 - 40, 150, 20)
            .method_46431());

    this.method_37063(class_4185.method_46430(CANCEL_TEXT, b -> this.method_25419())
        .method_46434(field_22789 / 2 - 75 + 79, field_22790 - 40, 150, 20)
        .method_46431());
  }

  @Override
  public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    this.method_25420(context);
    context.method_27534(this.field_22793, this.field_22785, field_22789 / 2, 30, 0xFFFFFF);
    super.method_25394(context, mouseX, mouseY, delta);
  }

  @Override
  public void method_25419() {
    if (this.field_22787 != null) {
      this.field_22787.method_1507(parent);
    }
  }

  private void saveValues() {
    // An EnumSet drops duplicates, so the renderer reload runs at most once even when all three
    // flagged options changed.
    EnumSet<Value.Flag> flags = EnumSet.noneOf(Value.Flag.class);
    for (Value<?> value : values) {
      // Toggling twice returns to the original value, so nothing is written and no flag action
      // runs.
      if (value.isChanged()) {
        value.saveToOption();
        flags.addAll(value.flags);
      }
    }
    ModConfig.save();
    // Flag actions run only after the config file has been written.
    for (Value.Flag flag : flags) {
      flag.onSave();
    }
  }

  /**
   * Returns a builder so the caller sets the position; the option key "enabled" gives label key
   * "options.healtimer.enabled" and tooltip key "options.healtimer.enabled.tooltip".
   */
  private class_4185.class_7840 startBooleanValueButton(Value<Boolean> value) {
    final String translationKey = getTranslationKey(value.option.getKey());
    final class_2561 label = class_2561.method_43471(translationKey);
    final class_2561 tooltipText = class_2561.method_43471(getTooltipKey(translationKey));
    final class_2561 valueText = getColoredOnOffText(value.get());

    return class_4185.method_46430(
            composeGenericOptionText(label, valueText),
            button -> {
              // Flips the pending value and relabels the button; the option itself changes only on
              // Done.
              boolean newValue = !value.get();
              value.set(newValue);
              class_2561 newValueText = getColoredOnOffText(newValue);
              button.method_25355(composeGenericOptionText(label, newValueText));
            })
        .method_46436(class_7919.method_47407(tooltipText));
  }

  private static final class_2561 DONE_TEXT = class_2561.method_43471("gui.done");
  private static final class_2561 CANCEL_TEXT = class_2561.method_43471("gui.cancel");

  private static String getTranslationKey(String optionKey) {
    return "options.healtimer." + optionKey;
  }

  private static String getTooltipKey(String translationKey) {
    return translationKey + ".tooltip";
  }

  private static class_2561 composeGenericOptionText(class_2561 label, class_2561 value) {
    return class_2561.method_43469("options.generic_value", label, value);
  }

  /**
   * ON is bold green-tinted and OFF bold red-tinted, shown after the option label.
   */
  private static class_2561 getColoredOnOffText(boolean value) {
    if (value) {
      return class_2561.method_43470("ON")
          .method_27694(style -> style.method_36139(0x08FA7E).method_10982(true));
    } else {
      return class_2561.method_43470("OFF")
          .method_27694(style -> style.method_36139(0xFF3F3F).method_10982(true));
    }
  }

  private static class Value<T> {
    /**
     * Actions to run once after a save; each constant supplies its own onSave body.
     */
    enum Flag {
      RELOAD_WORLD_RENDERER {
        @Override
        public void onSave() {
          class_310 client = class_310.method_1551();
          // Skips the reload when either the client or its renderer field is null.
          if (client != null && client.field_1769 != null) {
            client.field_1769.method_3279();
          }
        }
      };

      public abstract void onSave();
    }

    final ModOptions<T> option;
    final EnumSet<Flag> flags;
    /**
     * Snapshot taken at construction; isChanged compares against it with Objects.equals, which
     * also handles null values.
     */
    private final T originalValue;
    private T value;

    Value(ModOptions<T> option, EnumSet<Flag> flags) {
      this.option = option;
      this.flags = flags;
      this.originalValue = option.get();
      this.value = this.originalValue;
    }

    T get() {
      return value;
    }

    void set(T newValue) {
      value = newValue;
    }

    boolean isChanged() {
      return !Objects.equals(value, originalValue);
    }

    void saveToOption() {
      option.set(value);
    }

    /**
     * A null varargs array is treated as no flags.
     */
    static <T> Value<T> of(ModOptions<T> option, Flag... flags) {
      EnumSet<Flag> flagSet = EnumSet.noneOf(Flag.class);
      if (flags != null) {
        flagSet.addAll(Arrays.asList(flags));
      }
      return new Value<>(option, flagSet);
    }
  }
}
