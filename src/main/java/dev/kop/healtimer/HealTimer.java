/*
 * Client entry point: it logs a start message, starts the network, event, keybind and client
 * helpers in that order, then logs that setup is done.
 */
package dev.kop.healtimer;

import dev.kop.healtimer.handlers.EventHandler;
import dev.kop.healtimer.handlers.NetworkHandler;
import dev.kop.healtimer.keybind.KeybindManager;
import dev.kop.healtimer.utils.ClientUtil;
import dev.kop.healtimer.utils.LoggerUtil;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Limited to the client environment, so this initializer runs only on the client.
 */
@Environment(EnvType.CLIENT)
public class HealTimer implements ClientModInitializer {
  @Override
  public void onInitializeClient() {
    LoggerUtil.info("{} Initializing Heal Timer...", LoggerUtil.MOD_PREFIX);

    NetworkHandler.init();
    EventHandler.init();
    KeybindManager.init();
    ClientUtil.init();

    LoggerUtil.info("{} Initialized Heal Timer.", LoggerUtil.MOD_PREFIX);
  }
}
