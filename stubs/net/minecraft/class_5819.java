// Stand-in for the game's Random.
package net.minecraft;

public interface class_5819 {
    int method_43048(int bound);

    default int method_39332(int min, int max) {
        return min + method_43048(max - min + 1);
    }
}
