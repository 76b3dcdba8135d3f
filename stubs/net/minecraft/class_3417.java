// Stand-in for the game's SoundEvents.
package net.minecraft;

public class class_3417 {
    /**
     * These events are built straight from identifiers without registration, unlike the game,
     * which registers each sound event.
     */
    public static final class_3414 field_15020 = new class_3414(new class_2960("minecraft", "weather.rain.above")),
            field_14946 = new class_3414(new class_2960("minecraft", "weather.rain")),
            field_17265 = new class_3414(new class_2960("minecraft", "block.bell.use"));
}
