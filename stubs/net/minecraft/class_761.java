// Stand-in for the game's WorldRenderer, RainMixin's target.
package net.minecraft;

public class class_761 {
}
