package dev.kop.healtimer.hud;

import dev.kop.healtimer.config.DefaultConfig;
import dev.kop.healtimer.config.ModConfig;
import dev.kop.healtimer.storage.CooldownStore;

import java.util.Locale;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5251;

/**
 * Draws the local player's heal cooldown centred in a fixed 140x28 box. The box's top-left corner
 * is the configured anchor.
 */
public final class HudRenderer {
    // 기본 박스 크기(고정). 앵커 좌상단 기준.
    private static final int BOX_WIDTH = 140;
    private static final int BOX_HEIGHT = 28;

    private HudRenderer() {}

    public static void render(class_332 context, float tickDelta) {
        class_310 mc = class_310.method_1551();
        if (mc == null || mc.field_1724 == null) return;
        if (!ModConfig.enabled.get()) return;
        if(!ModConfig.showSelfHealTimer.get()) return;

        long ms = CooldownStore.getRemainingCooldownMillis(mc.field_1724);
        class_327 textRenderer = mc.field_1772;
        final boolean useFloat = ModConfig.useFloatSeconds.get();
        final int gray = 0xAAAAAA; // 괄호용 회색
        class_2561 leftBracket = class_2561.method_43470("[").method_27694(s -> s.method_36139(gray));
        class_2561 rightBracket = class_2561.method_43470("]").method_27694(s -> s.method_36139(gray));
        class_2561 inner;
        // Zero or negative remaining time means no cooldown, shown as a heart.
        if (ms <= 0) {
            // 쿨 없음 -> 하트 + 33F79C 색
            class_2561 heart = class_2561.method_43471("hud.healtimer.heart"); // 번역 키로 하트 문자열 조회
            inner = class_2561.method_43470(heart.getString())
                    .method_27694(s -> s.method_27703(class_5251.method_27717(DefaultConfig.checkRGB)));
        } else {
            // 쿨 있음 -> 초 표시 + RGB 색 보간 (0xF7393C -> 0x33F79C)
            // 60초 기준 범위
            long remainingMs = Math.max(0L, ms);
            // 표시용 초 단위 값
            float secondsFloat = remainingMs / 1000f;
            // Rounds up so the text shows 0 only once the cooldown is over: 1001 ms gives "2",
            // 1000 ms gives "1".
            long secondsInt = (remainingMs + 999) / 1000; // ceil to seconds for text
            String secondsText;
            if (useFloat) {
                // 소수점 한 자리 반올림 (String.format 규칙)
                secondsText = String.format(Locale.US, "%.1f", secondsFloat);
            } else {
                secondsText = Long.toString(secondsInt);
            }
            // lerp용: 표시 값과 같은 단위 사용
            float secondsForLerp = useFloat ? secondsFloat : secondsInt;
            // Colour runs from 0xF7393C at 0 s to 0x33F79C at 60 s or more. At 30 s, t is 0.5,
            // giving 0x95986C.
            float total = 60f; // 60초 스케일
            int rgb = lerpRGB(DefaultConfig.startRGB, DefaultConfig.endRGB, secondsForLerp, total);
            inner = class_2561.method_43470(secondsText)
                    .method_27694(s -> s.method_27703(class_5251.method_27717(rgb)));
        }
        // 여기서 '괄호 유무'를 config에 따라 구성
        class_2561 line;
        if (ModConfig.showSquareBrackets.get()) {
            // 회색 대괄호 + inner (inner는 하트 또는 초텍스트)
            line = leftBracket.method_27661().method_27693(" ").method_10852(inner).method_27693(" ").method_10852(rightBracket);
        } else {
            // 괄호 제거 — inner 자체만 렌더
            line = inner.method_27661();
        }
        // 앵커(좌상단) 배치
        int anchorX = ModConfig.healTimerHudX.get();
        int anchorY = ModConfig.healTimerHudY.get();
        // 박스 중앙 정렬: textWidth / textHeight 측정
        int textWidth = textRenderer.method_27525(line);
        int textHeight = textRenderer.field_2000; // 대략적 높이
        // Integer division centres the text, e.g. a 40-pixel-wide text lands at anchorX + 50. Text
        // wider than 140 gets a negative offset and starts left of the anchor.
        int drawX = anchorX + (BOX_WIDTH - textWidth) / 2;
        int drawY = anchorY + (BOX_HEIGHT - textHeight) / 2;
        // 실제 텍스트 그리기 (그림자 포함)
        context.method_27535(textRenderer, line, drawX, drawY, 0xFFFFFF);
    }
    /**
     * 내부 유틸: RGB 선형 보간
     * start, end는 24비트 hex (0xRRGGBB) 형태
     */
    private static int lerpRGB(int start, int end, float value, float max) {
        float t;
        if (max <= 0) t = 1f;
        else {
            t = value / max;
            if (t < 0f) t = 0f;
            if (t > 1f) t = 1f;
        }
        int sr = (start >> 16) & 0xFF;
        int sg = (start >> 8) & 0xFF;
        int sb = start & 0xFF;
        int er = (end >> 16) & 0xFF;
        int eg = (end >> 8) & 0xFF;
        int eb = end & 0xFF;
        int r = (int) (sr + (er - sr) * t);
        int g = (int) (sg + (eg - sg) * t);
        int b = (int) (sb + (eb - sb) * t);
        return (r << 16) | (g << 8) | b;
    }
}
