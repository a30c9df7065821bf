// Stand-in for Minecraft's PlayerEntity (class_1657): chat messages are printed.
package net.minecraft;

import net.fabricmc.loader.impl.Host;

public class class_1657 extends class_1297 {
    public class_1657(class_1937 world) { super(class_1299.field_6097, world); }
    public void method_7353(class_2561 message, boolean overlay) { Host.show("[chat] " + message); }
}
