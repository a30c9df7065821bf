// Stand-in for Minecraft's EntityType (class_1299), registered as minecraft:<name>.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = new class_1299<>("player");
    final class_2960 id;
    public class_1299(String name) { id = class_2960.method_60655("minecraft", name); }
}
