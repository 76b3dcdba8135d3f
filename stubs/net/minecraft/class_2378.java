// Stand-in for the game's Registry.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2378<T> {
    public static final class_2378<class_2248> field_11146 = new class_2378<>();
    public static final class_2378<class_3414> field_11156 = new class_2378<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    /**
     * This maps entries to ids only, unlike the game's two-way registry.
     */
    public static <T> T method_10230(class_2378<? super T> registry, class_2960 id, T entry) {
        registry.ids.put(entry, id);
        return entry;
    }

    public class_2960 method_10221(T entry) {
        return ids.get(entry);
    }
}
