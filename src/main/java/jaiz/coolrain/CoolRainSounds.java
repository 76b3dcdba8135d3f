/*
 * Creates the mod's rain, wind and thunder sound events under the coolrain namespace, registers
 * them, and keeps each one in a public static field. These fields stay null until registerSounds
 * runs, which the client entry point does at start.
 */
package jaiz.coolrain;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;

public class CoolRainSounds {

    public static class_3414 RAIN_SOUNDS_METAL, RAIN_SOUNDS_FABRIC, RAIN_SOUNDS_GLASS, RAIN_SOUNDS_FOLIAGE, RAIN_SOUNDS_WATER, RAIN_SOUNDS_AMETHYST, RAIN_SOUNDS_NOTEBLOCK, RAIN_SOUNDS_LAVA, WIND_SOUNDS, ROLLING_THUNDER;

    public static void registerSounds() {
        RAIN_SOUNDS_METAL = register("rain.metal");
        RAIN_SOUNDS_FABRIC = register("rain.fabric");
        RAIN_SOUNDS_GLASS = register("rain.glass");
        RAIN_SOUNDS_FOLIAGE = register("rain.foliage");
        RAIN_SOUNDS_WATER = register("rain.water");
        RAIN_SOUNDS_AMETHYST = register("rain.amethyst");
        RAIN_SOUNDS_NOTEBLOCK = register("rain.noteblock");
        RAIN_SOUNDS_LAVA = register("rain.lava");
        WIND_SOUNDS = register("wind");
        ROLLING_THUNDER = register("thunder.rolling");
    }

    /**
     * The event is built from the same id it is registered under, so the registry's id for it
     * matches its own id, as the start test checks.
     */
    private static class_3414 register(String path) {
        class_2960 id = new class_2960("coolrain", path);
        return class_2378.method_10230(class_2378.field_11156, id, new class_3414(id));
    }
}
