/*
 * Runs RainMixin outside the game. It starts the mod, builds a fresh stub world holding the given
 * blocks, and points the single shared client and its camera at that world. It then calls the
 * mixin's private handlers by reflection: one redirected vanilla rain sound per block, followed by
 * one call to the tail handler. The lines the world recorded for the sounds played are returned.
 */
package jaiz.coolrain;

import jaiz.coolrain.mixin.RainMixin;

import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.*;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Does the game's part: starts the mod and plays a few ticks of the woven class_761.method_22713.
public class CoolRainExample {

    public static void main(String[] args) throws Exception {
        new CoolRainClient().onInitializeClient();
        for (int tick = 0; tick < 3; tick++) {
            // Each tick builds a new world, so sounds never carry over between ticks.
            tick(true, 70, args);
        }
    }

    // The camera is over x 1, the blocks in a row from x 0 at y 69, or after "roof" from x 1 at y 72.
    static List<String> tick(boolean thundering, double cameraY, String... args) throws Exception {
        class_638 world = new class_638();
        world.thundering = thundering;
        boolean roof = args.length > 0 && args[0].equals("roof");
        for (int i = roof ? 1 : 0; i < args.length; i++) {
            // Registering gives each new block object its minecraft id in the shared block
            // registry, and every call adds another entry.
            world.blocks.put(new class_2338(i, roof ? 72 : 69, 0), class_2378.method_10230(class_2378.field_11146, new class_2960("minecraft", args[i]), new class_2248()));
        }
        // The client is one shared instance, so the world and camera set here are the ones the
        // RainMixin built below is given.
        class_310 client = class_310.method_1551();
        client.field_1687 = world;
        client.field_1773.method_19418().pos = new class_243(1.5, cameraY, 0.5);
        RainMixin mixin = new RainMixin(client);
        Method redirect = RainMixin.class.getDeclaredMethod("redirectRainSound", class_638.class, class_2338.class, class_3414.class, class_3419.class, float.class, float.class, boolean.class);
        Method tail = RainMixin.class.getDeclaredMethod("stormSoundEffects", class_4184.class, CallbackInfo.class);
        redirect.setAccessible(true);
        tail.setAccessible(true);
        // The stub world keeps blocks in a LinkedHashMap, so the blocks, and the sounds they
        // cause, come in the order of args.
        for (class_2338 pos : world.blocks.keySet()) {
            redirect.invoke(mixin, world, pos, class_3417.field_14946, class_3419.field_15252, 0.2F, 1.0F, false);
        }
        // The callback is named after the woven method and cannot be cancelled.
        tail.invoke(mixin, client.field_1773.method_19418(), new CallbackInfo("method_22713", false));
        return world.sounds;
    }
}
