/*
 * Appends a heal-cooldown suffix to the value returned by the player's display-name method, but
 * only when a mod with id "ichor" is loaded; MixinNameRenderer covers the other case. The suffix
 * is a gray " | " followed by either the remaining seconds, coloured between startRGB and endRGB,
 * or DefaultConfig.checkEmoji in checkRGB.
 */
package dev.kop.healtimer.mixin;

import dev.kop.healtimer.config.DefaultConfig;
import dev.kop.healtimer.config.ModConfig;
import dev.kop.healtimer.states.EnabledState;
import dev.kop.healtimer.states.FrameState;
import dev.kop.healtimer.storage.CooldownStore;

import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_5250;
import net.minecraft.class_5251;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public class MixinPlayerEntity {
    /**
     * Injecting at RETURN with cancellable set lets the handler read the computed name and replace
     * it with setReturnValue.
     */
    @Inject(method = "getDisplayName", at = @At("RETURN"), cancellable = true)
    private void appendTimerLunar(CallbackInfoReturnable<class_2561> cir) {
        // Without ichor, the name-label mixin appends the timer, so returning here keeps the
        // suffix from being added twice.
        if (!FabricLoader.getInstance().isModLoaded("ichor")) return;
        class_2561 original = cir.getReturnValue();
        class_2561 modified = appendHealTimer(original);
        cir.setReturnValue(modified);
    }

    @Unique
    private class_2561 appendHealTimer(class_2561 inText) {
        if (!EnabledState.get()) return inText;
        if (!ModConfig.enabled.get()) return inText;
        class_310 mc = class_310.method_1551();
        if (mc == null || mc.field_1687 == null || mc.field_1724 == null) return inText;

        // The double cast gives access to the player this mixin is applied to.
        class_1657 self = (class_1657) (Object) this;
        UUID id = self.method_5667();
        // The local player's own suffix is hidden only when showSelfNametag is off; other players
        // always get the suffix.
        if (!ModConfig.showSelfNametag.get() && id.equals(mc.field_1724.method_5667())) {
            return inText;
        }
        long ms = CooldownStore.getRemainingCooldownMillis(id);
        // The id is recorded in FrameState only after every early return has passed, so only names
        // that get a suffix are marked.
        FrameState.mark(id);
        class_5250 out = inText.method_27661().method_10852(class_2561.method_43470(" | ").method_27692(class_124.field_1080));

        if (ms > 0) {
            final boolean useFloat = ModConfig.useFloatSeconds.get();
            float secondsFloat = ms / 1000f;
            // Rounds up: 1 ms and 1000 ms both give 1, and 1001 ms gives 2, so integer mode never
            // shows 0 while time remains.
            long secondsInt = (ms + 999) / 1000;
            // Locale.US keeps a dot as the decimal separator; 1234 ms is shown as "1.2".
            String secondsText = useFloat ? String.format(java.util.Locale.US, "%.1f", secondsFloat) : String.valueOf(secondsInt);
            // The colour uses the same value as the text, so in integer mode the colour changes
            // once per second.
            float secondsForLerp = useFloat ? secondsFloat : secondsInt;
            float total = 60f;
            // t is seconds divided by 60: 0 s gives startRGB and 30 s gives the midpoint between
            // startRGB and endRGB.
            int rgb = lerpRGB(DefaultConfig.startRGB, DefaultConfig.endRGB, secondsForLerp, total);
            out.method_10852(class_2561.method_43470(secondsText).method_27694(s -> s.method_27703(class_5251.method_27717(rgb))));
        } else {
            out.method_10852(class_2561.method_43470(DefaultConfig.checkEmoji).method_27694(s -> s.method_27703(class_5251.method_27717(DefaultConfig.checkRGB))));
        }

        return out;
    }

    @Unique
    private int lerpRGB(int start, int end, float value, float max) {
        // A non-positive max skips the division and sets t to 1, which yields endRGB.
        float t = max <= 0 ? 1f : class_3532.method_15363(value / max, 0f, 1f);
        int sr = (start >> 16) & 0xFF, sg = (start >> 8) & 0xFF, sb = start & 0xFF;
        int er = (end >> 16) & 0xFF, eg = (end >> 8) & 0xFF, eb = end & 0xFF;
        // The cast truncates: with sr=0, er=255 and t=0.5, 127.5 becomes 127.
        int r = (int) (sr + (er - sr) * t);
        int g = (int) (sg + (eg - sg) * t);
        int b = (int) (sb + (eb - sb) * t);
        // The three channels are packed back as 0xRRGGBB with no alpha byte.
        return (r << 16) | (g << 8) | b;
    }
}
