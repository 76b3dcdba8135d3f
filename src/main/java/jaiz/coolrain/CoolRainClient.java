/*
 * Client entry point that registers the mod's sound events and then loads its settings file.
 */
package jaiz.coolrain;

import jaiz.coolrain.config.CoolRainConfig;

import net.fabricmc.api.ClientModInitializer;

public class CoolRainClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        CoolRainSounds.registerSounds();
        CoolRainConfig.load();
    }
}
