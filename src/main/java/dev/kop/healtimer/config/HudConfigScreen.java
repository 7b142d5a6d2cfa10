/*
 * Lets the user drag a "Heal Timer" text preview to choose where the heal timer is drawn. The
 * constructor copies the saved X/Y from ModConfig into the preview fields. A left press on the
 * preview starts a drag, drag events move and clamp it, and release ends the drag. Done writes the
 * preview position back to ModConfig and saves; Cancel only closes, so the stored position changes
 * only through Done.
 */
package dev.kop.healtimer.config;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class HudConfigScreen extends class_437 {
  private final class_437 parent;
  private int previewX;
  private int previewY;
  /**
   * Set only when a left press lands on the preview; the offsets keep the grab point under the
   * cursor, e.g. a press at (25,14) on text at (10,10) stores offset (15,4).
   */
  private boolean dragging = false;
  private int dragOffsetX = 0;
  private int dragOffsetY = 0;

  public HudConfigScreen(class_437 parent) {
    super(class_2561.method_43471(getTranslationKey("move_self_heal_timer_hud")));
    this.parent = parent;
    this.previewX = ModConfig.healTimerHudX.get();
    this.previewY = ModConfig.healTimerHudY.get();
  }

  @Override
  protected void method_25426() {
    final int buttonWidth = 80;
    final int buttonHeight = 20;
    // Two 80-wide buttons sit either side of the centre with a 10-pixel gap: on a 320-wide screen
    // Done starts at 160-80-5=75 and Cancel at 165, both 40 pixels above the bottom.
    final int gap = 10;
    this.method_37063(
        class_4185.method_46430(
                DONE_TEXT,
                b -> {
                  ModConfig.healTimerHudX.set(previewX);
                  ModConfig.healTimerHudY.set(previewY);
                  ModConfig.save();
                  method_25419();
                })
            .method_46434(
                field_22789 / 2 - buttonWidth - gap / 2, field_22790 - 40, buttonWidth, buttonHeight)
            .method_46431());
    this.method_37063(
        class_4185.method_46430(CANCEL_TEXT, b -> method_25419())
            .method_46434(field_22789 / 2 + gap / 2, field_22790 - 40, buttonWidth, buttonHeight)
            .method_46431());
  }

  @Override
  public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    method_25420(context);

    // Title at y=20 and grey hint at y=40, both centred horizontally.
    context.method_27534(field_22793, field_22785, field_22789 / 2, 20, 0xFFFFFF);
    class_2561 info = class_2561.method_43471(getTranslationKey("move_self_heal_timer_hud.info"));
    context.method_27534(field_22793, info, field_22789 / 2, 40, 0xAAAAAA);

    class_2561 previewText = class_2561.method_43470("Heal Timer");
    // The text's top-left corner is drawn at the preview position, which matches the hit box used
    // on press.
    context.method_27535(field_22793, previewText, previewX, previewY, 0xFFFFFF);

    super.method_25394(context, mouseX, mouseY, delta);
  }

  @Override
  public boolean method_25402(double mouseX, double mouseY, int button) {
    if (button == 0) {
      class_2561 previewText = class_2561.method_43470("Heal Timer");
      int textWidth = field_22793.method_27525(previewText);
      int textHeight = field_22793.field_2000;
      // Hit box is inclusive on all edges, with width measured by the font and height equal to one
      // font line.
      if (mouseX >= previewX
          && mouseX <= previewX + textWidth
          && mouseY >= previewY
          && mouseY <= previewY + textHeight) {
        dragging = true;
        dragOffsetX = (int) (mouseX - previewX);
        dragOffsetY = (int) (mouseY - previewY);
        return true;
      }
    }
    // Presses outside the preview fall through so the Done and Cancel buttons still get clicks.
    return super.method_25402(mouseX, mouseY, button);
  }

  @Override
  public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
    if (dragging && button == 0) {
      class_2561 previewText = class_2561.method_43470("Heal Timer");
      int textWidth = field_22793.method_27525(previewText);
      int textHeight = field_22793.field_2000;
      // Position follows the cursor minus the grab offset, then stays on screen: with a 320-wide
      // screen and 50-wide text X is limited to 0..270, so a cursor at 400 with offset 15 gives
      // 385, clamped to 270.
      previewX = (int) mouseX - dragOffsetX;
      previewY = (int) mouseY - dragOffsetY;
      previewX = clamp(previewX, 0, field_22789 - textWidth);
      previewY = clamp(previewY, 0, field_22790 - textHeight);
      return true;
    }
    return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
  }

  @Override
  public boolean method_25406(double mouseX, double mouseY, int button) {
    if (button == 0 && dragging) {
      dragging = false;
      return true;
    }
    return super.method_25406(mouseX, mouseY, button);
  }

  @Override
  public void method_25419() {
    if (field_22787 != null) {
      field_22787.method_1507(parent);
    }
  }

  /**
   * When max is below min, as with text wider than the screen, the result is min.
   */
  private static int clamp(int value, int min, int max) {
    return Math.max(min, Math.min(max, value));
  }

  /**
   * Same key format as the options screen, so both screens share the move-HUD label.
   */
  private static String getTranslationKey(String optionKey) {
    return "options.healtimer." + optionKey;
  }

  private static final class_2561 DONE_TEXT = class_2561.method_43471("gui.done");
  private static final class_2561 CANCEL_TEXT = class_2561.method_43471("gui.cancel");
}
