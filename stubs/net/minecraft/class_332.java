// Stand-in for Minecraft's DrawContext (class_332): each text drawn is printed with its colour.
package net.minecraft;

import net.fabricmc.loader.impl.Host;

public class class_332 {
    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        Host.show(String.format("[hud %06X] %s", color & 0xFFFFFF, text));
    }
}
