/*
 * Registers with Mod Menu: its factory builds a ModConfigScreen whose parent is the screen that
 * opened it.
 */
package dev.kop.healtimer.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.minecraft.class_437;

public class ModMenuIntegration implements ModMenuApi {
  @Override
  public ConfigScreenFactory<class_437> getModConfigScreenFactory() {
    return ModConfigScreen::new;
  }
}
