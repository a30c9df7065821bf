// Stand-in for Minecraft's Registries (class_7923): the entity type registry.
package net.minecraft;

public class class_7923 {
    public static final class_7923 field_41177 = new class_7923();
    public class_2960 method_10221(class_1299<?> type) { return type.id; }
}
