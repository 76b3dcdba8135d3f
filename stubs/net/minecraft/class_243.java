// Stand-in for the game's Vec3d.
package net.minecraft;

public record class_243(double x, double y, double z) {
    public double method_10214() {
        return y;
    }
}
