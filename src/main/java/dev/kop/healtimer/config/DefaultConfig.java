/*
 * Holds static defaults: colour values, a check-mark glyph, a heal amount, two server host names
 * and two message prefix strings.
 */
package dev.kop.healtimer.config;

public final class DefaultConfig {
  /**
   * Private constructor, so the class is never instantiated and serves only as a holder of
   * constants.
   */
  private DefaultConfig() {}

  // 1글자 이모지
  public static final int startRGB = 0xf7393c;
  public static final int endRGB = 0x33f79c;
  public static final int checkRGB = 0x33f79c;
  public static final String checkEmoji = "✔";

  public static final float healAmount = 15.0f;
  public static final String rtsvAddr = "rtsv24.kr";
  public static final String craftmAddr = "craftm.kr";
  public static final String craftmHealPrefix = "힐이 완료되었습니다.";
  public static final String craftmRunePrefix = "부활의룬 을 사용 했습니다.";
}
