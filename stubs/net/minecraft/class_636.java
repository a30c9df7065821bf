// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): using an item is printed.
package net.minecraft;

import net.fabricmc.loader.impl.Host;

public class class_636 {
    public void method_2919(class_1657 player, class_1268 hand) { Host.show("[use] " + hand); }
}
