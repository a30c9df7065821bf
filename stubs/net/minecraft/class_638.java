// Stand-in for Minecraft's ClientWorld (class_638): the entities loaded on the client.
package net.minecraft;

import java.util.*;

public class class_638 extends class_1937 {
    public final List<class_1297> entities = new ArrayList<>();
    public class_638() { super(true); }
    public Iterable<class_1297> method_18112() { return entities; }
}
