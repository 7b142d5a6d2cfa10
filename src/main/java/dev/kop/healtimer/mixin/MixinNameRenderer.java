package dev.kop.healtimer.mixin;

import dev.kop.healtimer.config.DefaultConfig;
import dev.kop.healtimer.config.ModConfig;
import dev.kop.healtimer.states.EnabledState;
import dev.kop.healtimer.states.FrameState;
import dev.kop.healtimer.storage.CooldownStore;
import dev.kop.healtimer.utils.LabelContext;

import java.util.Locale;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5250;
import net.minecraft.class_5251;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Appends " | " plus the remaining seconds or a green check to player name labels. When ichor is
 * loaded this is skipped and MixinPlayerEntity does the appending instead.
 */
@Mixin(class_897.class)
public abstract class MixinNameRenderer {
    /**
     * Sets the label context to the entity being rendered, whose name label render() draws next.
     */
    @Inject(method = "render", at = @At("HEAD"))
    private void healtimer$setLabelContext(class_1297 entity, float yaw, float tickDelta, class_4587 matrices,
            class_4597 vertexConsumers, int light, CallbackInfo ci) {
        LabelContext.set(entity);
    }

    /**
     * Mixin for rendering cooldown information in the entity name line.
     * Skipped when the 'ichor' mod is loaded.
     *
     * @param inText The original text to be rendered (the entity's name).
     * @return The potentially updated text with cooldown information appended.
     */
    @ModifyVariable(
            method = "renderLabelIfPresent(Lnet/minecraft/entity/Entity;Lnet/minecraft/text/Text;Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;I)V",
            at = @At("HEAD"),
            argsOnly = true
    )
    private class_2561 healtimer$appendCooldown(class_2561 inText) {
        // Check if the mod is enabled
        if (!EnabledState.get()) return inText;
        if (!ModConfig.enabled.get()) return inText;
        // With 'ichor' loaded the display name mixin is used instead
        if (FabricLoader.getInstance().isModLoaded("ichor")) return inText;
        // Only player labels are allowed
        if (!LabelContext.isPlayer()) return inText;
        class_310 mc = class_310.method_1551();
        if (mc == null || mc.field_1687 == null || mc.field_1724 == null) return inText;

        UUID id = LabelContext.current();
        // Labels without a tracked UUID, and the local player's own label, are returned unchanged.
        if (id == null || id == mc.field_1724.method_5667())
            return inText;

        // Skip if showSelfNametag setting is false
        if (!ModConfig.showSelfNametag.get() && id.equals(mc.field_1724.method_5667())) {
            return inText;
        }

        // If a name already appended once this frame, do not append again
        if (!LabelContext.markNameAppendedOnce()) return inText;

        long ms = CooldownStore.getRemainingCooldownMillis(id);
        FrameState.mark(id);
        // The separator is always gray and always precedes the value part.
        class_5250 out = inText.method_27661().method_10852(class_2561.method_43470(" | ").method_27692(class_124.field_1080));

        if (ms > 0) {
            final boolean useFloat = ModConfig.useFloatSeconds.get();
            float secondsFloat = ms / 1000f;
            // Same rounding as the HUD: 59001 ms shows "60", 1 ms shows "1".
            long secondsInt = (ms + 999) / 1000;
            String secondsText = useFloat ? String.format(Locale.US, "%.1f", secondsFloat) : String.valueOf(secondsInt);
            float secondsForLerp = useFloat ? secondsFloat : secondsInt;
            // t is seconds / 60.
            float total = 60f;
            int rgb = lerpRGB(DefaultConfig.startRGB, DefaultConfig.endRGB, secondsForLerp, total);
            out.method_10852(class_2561.method_43470(secondsText).method_27694(s -> s.method_27703(class_5251.method_27717(rgb))));
        } else {
            // With zero or negative remaining time a green check replaces the number.
            out.method_10852(class_2561.method_43470(DefaultConfig.checkEmoji).method_27694(s -> s.method_27703(class_5251.method_27717(DefaultConfig.checkRGB))));
        }

        return out;
    }

    @Unique
    private int lerpRGB(int start, int end, float value, float max) {
        // t is clamped to [0,1]. For example, 15 s gives t = 0.25 and colour 0xC66854.
        float t = max <= 0 ? 1f : class_3532.method_15363(value / max, 0f, 1f);
        int sr = (start >> 16) & 0xFF, sg = (start >> 8) & 0xFF, sb = start & 0xFF;
        int er = (end >> 16) & 0xFF, eg = (end >> 8) & 0xFF, eb = end & 0xFF;
        int r = (int) (sr + (er - sr) * t);
        int g = (int) (sg + (eg - sg) * t);
        int b = (int) (sb + (eb - sb) * t);
        return (r << 16) | (g << 8) | b;
    }
}
