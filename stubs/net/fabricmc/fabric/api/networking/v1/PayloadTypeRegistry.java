// Stand-in for Fabric API's payload types: a payload crosses by its codec, through a byte buffer.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;
import net.minecraft.*;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry(), C2S = new PayloadTypeRegistry();
    private final Map<class_8710.class_9154<?>, class_9139> codecs = new HashMap<>();
    public static PayloadTypeRegistry playS2C() { return S2C; }
    public static PayloadTypeRegistry playC2S() { return C2S; }
    // Re-registering an id replaces the codec here; Fabric throws on a duplicate id.
    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<class_9129, T> codec) { codecs.put(id, codec); }
    public <T extends class_8710> T transfer(T payload) {
        class_9139 codec = codecs.get(payload.method_56479());
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        return (T) codec.decode(buf);
    }
}
