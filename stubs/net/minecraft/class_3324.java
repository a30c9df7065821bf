// Stand-in for Minecraft's PlayerManager (class_3324): the players online and the operators.
package net.minecraft;

import java.util.*;

public class class_3324 {
    public final List<class_3222> players = new ArrayList<>();
    public final Set<UUID> operators = new HashSet<>();
    public boolean method_14569(UUID player) { return operators.contains(player); }
    public List<class_3222> method_14571() { return players; }
}
