/*
 * Changes the rain sounds played by class_761's method_22713 so that each rain-hit block gets a
 * sound chosen from the block lists and toggles in CoolRainConfig, and adds random wind and
 * thunder sounds during storms. The redirect replaces each sound call that method_22713 makes on
 * the world, with the hit position and sound settings it would have used. It then looks up the
 * block's registry id and picks one or two sounds from the config. A tail injection runs after the
 * same method and may add extra sounds near the camera.
 */
package jaiz.coolrain.mixin;

import jaiz.coolrain.CoolRainSounds;
import jaiz.coolrain.config.CoolRainConfig;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin merges these members into class_761, so both handlers run as part of its method_22713.
 */
@Mixin(class_761.class)
public class RainMixin {

    /**
     * Shadow of the target's final field holding the client; Mutable allows the constructor below
     * to assign it.
     */
    @Mutable
    @Shadow
    @Final
    private final class_310 field_4088;

    /**
     * Exists only to give the shadowed final field an assignment, which a final field requires.
     */
    public RainMixin(class_310 client) {
        this.field_4088 = client;
    }

    /**
     * Every matching sound call inside method_22713 comes here instead, so the original sound
     * plays only through the fallback branches below.
     */
    @Redirect(method = "method_22713", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_638;method_2947(Lnet/minecraft/class_2338;Lnet/minecraft/class_3414;Lnet/minecraft/class_3419;FFZ)V"))
    private void redirectRainSound(class_638 world, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch, boolean distanceDelay) {
        // The camera position comes from the static client accessor, not from the shadowed field.
        class_2338 cameraPos = class_310.method_1551().field_1773.method_19418().method_19328();
        class_2248 block = world.method_8320(pos).method_26204();
        class_2960 blockId = class_2378.field_11146.method_10221(block);
        // For a camera at y 64, a hit at y 66 passes the first test (66 > 65) but one at y 65 does
        // not; the height from method_8598 for the camera column must also exceed method_15375 of
        // the camera y.
        boolean isAbove = pos.method_10264() > cameraPos.method_10264() + 1 && world.method_8598(class_2902.class_2903.field_13197, cameraPos).method_10264() > class_3532.method_15375(cameraPos.method_10264());

        // Only metal, fabric and glass get custom sounds in this branch; every other block falls
        // back to field_15020 at half vanillaRainVolume and pitch 0.75.
        if (isAbove) {
            if (CoolRainConfig.METAL_BLOCKS.contains(blockId) && CoolRainConfig.metalSounds) {
                // The pitch is an integer drawn between 8 and 12 times 0.1, so a draw of 10 gives
                // 1.0.
                world.method_2947(pos, CoolRainSounds.RAIN_SOUNDS_METAL, class_3419.field_15252, CoolRainConfig.metalBlocksVolume, (world.method_8409().method_39332(8, 12) * 0.1F), true);
            } else if (CoolRainConfig.FABRIC_BLOCKS.contains(blockId) && CoolRainConfig.fabricSounds) {
                world.method_2947(pos, CoolRainSounds.RAIN_SOUNDS_FABRIC, class_3419.field_15252, CoolRainConfig.fabricBlocksVolume, (world.method_8409().method_39332(8, 12) * 0.1F), true);
            } else if (CoolRainConfig.GLASS_BLOCKS.contains(blockId) && CoolRainConfig.glassSounds) {
                world.method_2947(pos, CoolRainSounds.RAIN_SOUNDS_GLASS, class_3419.field_15252, CoolRainConfig.glassBlocksVolume, (world.method_8409().method_39332(8, 12) * 0.1F), true);
            } else {
                world.method_2947(pos, class_3417.field_15020, class_3419.field_15252, CoolRainConfig.vanillaRainVolume / 2.00F, 0.75F, false);
            }
        } else {
            // Checks run in this order and the first match wins, so an id listed in both
            // METAL_BLOCKS and BELL_BLOCKS gets only the metal sound.
            if (CoolRainConfig.METAL_BLOCKS.contains(blockId) && CoolRainConfig.metalSounds) {
                world.method_2947(pos, CoolRainSounds.RAIN_SOUNDS_METAL, class_3419.field_15252, CoolRainConfig.metalBlocksVolume, (world.method_8409().method_39332(8, 12) * 0.1F), true);
            } else if (CoolRainConfig.FABRIC_BLOCKS.contains(blockId) && CoolRainConfig.fabricSounds) {
                world.method_2947(pos, CoolRainSounds.RAIN_SOUNDS_FABRIC, class_3419.field_15252, CoolRainConfig.fabricBlocksVolume, (world.method_8409().method_39332(8, 12) * 0.1F), true);
            } else if (CoolRainConfig.GLASS_BLOCKS.contains(blockId) && CoolRainConfig.glassSounds) {
                world.method_2947(pos, CoolRainSounds.RAIN_SOUNDS_GLASS, class_3419.field_15252, CoolRainConfig.glassBlocksVolume, (world.method_8409().method_39332(8, 12) * 0.1F), true);
            } else if (CoolRainConfig.FOLIAGE_BLOCKS.contains(blockId) && CoolRainConfig.foliageSounds) {
                world.method_2947(pos, CoolRainSounds.RAIN_SOUNDS_FOLIAGE, class_3419.field_15252, CoolRainConfig.foliageBlocksVolume, 1.00F, true);
            } else if (CoolRainConfig.WATER_BLOCKS.contains(blockId) && CoolRainConfig.waterSounds) {
                world.method_2947(pos, CoolRainSounds.RAIN_SOUNDS_WATER, class_3419.field_15252, CoolRainConfig.waterBlocksVolume, (world.method_8409().method_39332(8, 12) * 0.1F), true);
            } else if (CoolRainConfig.CRYSTAL_BLOCKS.contains(blockId) && CoolRainConfig.crystalSounds) {
                // Crystal blocks layer the glass sound, at glassBlocksVolume, under an amethyst
                // sound whose pitch comes from 6 to 10 times 0.1.
                world.method_2947(pos, CoolRainSounds.RAIN_SOUNDS_GLASS, class_3419.field_15252, CoolRainConfig.glassBlocksVolume, 1F, false);
                world.method_2947(pos, CoolRainSounds.RAIN_SOUNDS_AMETHYST, class_3419.field_15252, CoolRainConfig.crystalBlocksVolume, (world.method_8409().method_39332(6, 10) * 0.1F), false);
            } else if (CoolRainConfig.MUSICAL_BLOCKS.contains(blockId) && CoolRainConfig.musicalSounds) {
                // Musical blocks keep field_14946 at vanillaRainVolume and add the noteblock sound
                // with a random pitch.
                world.method_2947(pos, class_3417.field_14946, class_3419.field_15252, CoolRainConfig.vanillaRainVolume, 1F, false);
                world.method_2947(pos, CoolRainSounds.RAIN_SOUNDS_NOTEBLOCK, class_3419.field_15252, CoolRainConfig.musicalBlocksVolume, (world.method_8409().method_39332(8, 12) * 0.1F), false);
            } else if (CoolRainConfig.BELL_BLOCKS.contains(blockId) && CoolRainConfig.bellSounds) {
                world.method_2947(pos, CoolRainSounds.RAIN_SOUNDS_METAL, class_3419.field_15252, CoolRainConfig.metalBlocksVolume, (world.method_8409().method_39332(8, 12) * 0.1F), true);

                // The bell sound plays only when method_43048(5) returns zero; the metal sound
                // plays every time.
                if(world.method_8409().method_43048(5) == 0) {
                    world.method_2947(pos, class_3417.field_17265, class_3419.field_15252, CoolRainConfig.bellBlocksVolume, (world.method_8409().method_39332(8, 12) * 0.1F), false);
                }
            } else if (CoolRainConfig.EVAPORATIVE_BLOCKS.contains(blockId) && CoolRainConfig.evaporativeSounds) {
                world.method_2947(pos, CoolRainSounds.RAIN_SOUNDS_LAVA, class_3419.field_15252, CoolRainConfig.evaporativeBlocksVolume, 1F, true);
                world.method_2947(pos, class_3417.field_14946, class_3419.field_15252, CoolRainConfig.vanillaRainVolume, (world.method_8409().method_39332(8, 12) * 0.1F), false);
            } else {
                // Blocks in no enabled list play field_14946 at vanillaRainVolume and pitch 1.
                world.method_2947(pos, class_3417.field_14946, class_3419.field_15252, CoolRainConfig.vanillaRainVolume, 1F, false);
            }
        }
    }

    /**
     * Runs after method_22713 finishes, once per call, using the camera that method received.
     */
    @Inject(at = @At("TAIL"), method = "method_22713")
    private void stormSoundEffects(class_4184 camera, CallbackInfo ci) {
        class_2338 cameraPos = class_310.method_1551().field_1773.method_19418().method_19328();
        // Assertions are checked only when enabled; otherwise a null world fails on the next line.
        assert field_4088.field_1687 != null;
        // Extra storm sounds need method_8546 to be true, the camera above y 64, and method_8520
        // to be true at the camera position.
        if (field_4088.field_1687.method_8546() && camera.method_19326().method_10214() > 64.0D && field_4088.field_1687.method_8520(cameraPos)) {
            // The random draw happens before the toggle is tested, so it is taken even when winds
            // are disabled; a larger frequency value makes a zero draw rarer.
            if(field_4088.field_1687.method_8409().method_43048(CoolRainConfig.thunderstormWindsFrequency) == 0 && CoolRainConfig.thunderstormWinds) {
                // Wind plays at the camera height, shifted by a random amount drawn between -10
                // and 10 on x and z.
                field_4088.field_1687.method_8486(cameraPos.method_10263() + field_4088.field_1687.method_8409().method_39332(-10, 10), cameraPos.method_10264(), cameraPos.method_10260() + field_4088.field_1687.method_8409().method_39332(-10, 10), CoolRainSounds.WIND_SOUNDS, class_3419.field_15252, CoolRainConfig.thunderstormWindsVolume, field_4088.field_1687.method_8409().method_39332(8, 12) * 0.1F, true);
            }

            if(field_4088.field_1687.method_8409().method_43048(CoolRainConfig.additionalThunderFrequency) == 0 && CoolRainConfig.additionalThunderSounds) {
                // Rolling thunder plays 30 blocks above the camera, shifted by a random amount
                // drawn between -50 and 50 on x and z.
                field_4088.field_1687.method_8486(cameraPos.method_10263() + field_4088.field_1687.method_8409().method_39332(-50, 50), cameraPos.method_10264()+30, cameraPos.method_10260() + field_4088.field_1687.method_8409().method_39332(-50, 50), CoolRainSounds.ROLLING_THUNDER, class_3419.field_15252, CoolRainConfig.additionalThunderVolume, field_4088.field_1687.method_8409().method_39332(8, 12) * 0.1F, true);
            }
        }
    }
}
