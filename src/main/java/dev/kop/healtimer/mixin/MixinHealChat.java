/*
 * Runs at the start of incoming game-message handling. When EnabledState and ModConfig.enabled are
 * both on and the plain message text contains the craftm heal prefix, a cooldown starts for the
 * local player through CooldownStore.startCooldown(player, true).
 */
package dev.kop.healtimer.mixin;

import dev.kop.healtimer.config.DefaultConfig;
import dev.kop.healtimer.config.ModConfig;
import dev.kop.healtimer.states.EnabledState;
import dev.kop.healtimer.storage.CooldownStore;

import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_7439;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public abstract class MixinHealChat {
    @Shadow
    @Final
    private class_310 field_3690;

    /**
     * Nothing is cancelled here, so the vanilla handling of the message still runs afterward.
     */
    @Inject(method = "onGameMessage", at = @At("HEAD"))
    private void healtimer$onGameMessage(class_7439 packet, CallbackInfo ci) {
        if (!EnabledState.get()) return;
        if (!ModConfig.enabled.get()) return;
        if (packet == null) return;

        // getString flattens the component to plain text, so the prefix match ignores colours and
        // other styling.
        String raw = packet.comp_763().getString();

        if (!(raw.contains(DefaultConfig.craftmHealPrefix) || raw.contains(DefaultConfig.craftmRunePrefix))) return;

        // The heal prefix is checked first, so a message containing both prefixes counts as a
        // heal.
        if (raw.contains(DefaultConfig.craftmHealPrefix)) {
            class_746 player = field_3690.field_1724;
            // With no local player, the heal message is ignored and no cooldown starts.
            if (player == null) return;

            CooldownStore.startCooldown(player, true);
        } else if (raw.contains(DefaultConfig.craftmRunePrefix)) {

        }
    }
}
