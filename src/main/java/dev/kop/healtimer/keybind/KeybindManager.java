/*
 * Registers a toggle key, H by default, under translation keys. At the end of each client tick,
 * the listener flips EnabledState once for each pending press.
 */
package dev.kop.healtimer.keybind;

import dev.kop.healtimer.states.EnabledState;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * 키 등록 및 관리
 * - 키 이름과 카테고리는 언어파일 키(translation key)를 사용
 */
public final class KeybindManager {
    /**
     * Stays null until init runs; the tick listener reads it.
     */
    private static class_304 toggleKey;

    private KeybindManager() {}

    public static void init() {
        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.healtimer.toggle",               // translation key
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_H,
                "key.category.healtimer.main"         // category translation key
        ));

        // 눌린 횟수만큼 토글
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client == null) return;
            // Each pass consumes one pending press, so an even number of presses within one tick
            // leaves the state unchanged.
            while (toggleKey.method_1436()) {
                EnabledState.toggle();
            }
        });
    }
}
