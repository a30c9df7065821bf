// Stand-in for Minecraft's CustomPayload (class_8710) and its codec factory.
package net.minecraft;

import java.util.function.*;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();
    static <B, T extends class_8710> class_9139<B, T> method_56484(BiConsumer<T, B> writer, Function<B, T> reader) {
        return new class_9139<>() {
            public T decode(B buf) { return reader.apply(buf); }
            public void encode(B buf, T value) { writer.accept(value, buf); }
        };
    }
    record class_9154<T extends class_8710>(class_2960 id) {
    }
}
