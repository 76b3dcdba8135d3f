// Stand-in for the game's Camera.
package net.minecraft;

public class class_4184 {
    /**
     * Stays null until assigned directly, unlike the game's camera, which sets its position on
     * each frame update.
     */
    public class_243 pos;

    public class_243 method_19326() {
        return pos;
    }

    public class_2338 method_19328() {
        return new class_2338(class_3532.method_15375(pos.x()), class_3532.method_15375(pos.y()), class_3532.method_15375(pos.z()));
    }
}
