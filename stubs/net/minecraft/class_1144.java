// Stand-in for Minecraft's SoundManager (class_1144): each sound played is printed.
package net.minecraft;

import net.fabricmc.loader.impl.Host;

public class class_1144 {
    public void method_4873(class_1109 sound) { Host.show("[sound] " + sound.sound().id()); }
}
