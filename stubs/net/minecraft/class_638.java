// Stand-in for the game's ClientWorld, where it always rains; a sound played is a line printed and kept.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class class_638 {
    public final Map<class_2338, class_2248> blocks = new LinkedHashMap<>();
    public final List<String> sounds = new ArrayList<>();
    public boolean thundering;
    private final class_5819 random = new Random()::nextInt;

    public class_2680 method_8320(class_2338 pos) {
        return new class_2680(blocks.get(pos));
    }

    /**
     * The heightmap type is ignored and every listed block counts, unlike the game, which reads
     * the chosen heightmap.
     */
    public class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
        int top = blocks.keySet().stream().filter(block -> block.method_10263() == pos.method_10263() && block.method_10260() == pos.method_10260()).mapToInt(block -> block.method_10264() + 1).max().orElse(-64);
        return new class_2338(pos.method_10263(), top, pos.method_10260());
    }

    public class_5819 method_8409() {
        return random;
    }

    public boolean method_8546() {
        return thundering;
    }

    /**
     * Here the sky counts as visible when no listed block is at or above the position, while the
     * game compares sky light.
     */
    public boolean method_8520(class_2338 pos) {
        return method_8598(class_2902.class_2903.field_13197, pos).method_10264() <= pos.method_10264();
    }

    public void method_2947(class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch, boolean distanceDelay) {
        method_8486(pos.method_10263(), pos.method_10264(), pos.method_10260(), sound, category, volume, pitch, distanceDelay);
    }

    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean distanceDelay) {
        String line = sound.method_14833() + " at " + x + " " + y + " " + z + " volume " + volume + " pitch " + pitch;
        System.out.println(line);
        sounds.add(line);
    }
}
