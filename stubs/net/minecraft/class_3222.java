// Stand-in for Minecraft's ServerPlayerEntity (class_3222); its profile entry is its UUID here.
package net.minecraft;

import java.util.UUID;

public class class_3222 extends class_1657 {
    public class_3222(class_1937 world) { super(world); }
    public UUID method_72498() { return method_5667(); }
}
