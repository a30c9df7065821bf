// Stand-in for Minecraft's client (class_310), joined to the integrated server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;
    public class_638 field_1687;
    public class_636 field_1761 = new class_636();
    public final class_327 field_1772 = new class_327();
    public MinecraftServer server;
    public static class_310 method_1551() { return INSTANCE; }
    /**
     * A new manager each call, while Minecraft keeps one.
     */
    public class_1144 method_1483() { return new class_1144(); }
}
