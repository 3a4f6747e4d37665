package com.terraformersmc.modmenu.api;

/**
 * Stand-in for Mod Menu's ModMenuApi: the modmenu entrypoint that gives a mod's config screen.
 */
public interface ModMenuApi {

    /**
     * Abstract here, where Mod Menu gives a default that makes no screen.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
