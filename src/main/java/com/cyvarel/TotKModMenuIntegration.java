/*
 * Gives Mod Menu TotKConfigScreen.create as the factory that builds the settings screen from the
 * parent screen.
 */
package com.cyvarel;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class TotKModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return TotKConfigScreen::create;
    }
}
