// Stand-in for Minecraft's RegistryByteBuf (class_9129): bytes written, then read back in order.
package net.minecraft;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.nio.ByteBuffer;

public class class_9129 {
    /**
     * Capacity is fixed at 64 KiB here, while Minecraft's buffer, backed by Netty, grows as
     * written.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);
    private int read;
    public int readInt() { return bytes.getInt((read += 4) - 4); }
    public boolean readBoolean() { return bytes.get(read++) != 0; }
    public String method_19772() {
        byte[] utf8 = new byte[readInt()];
        bytes.get((read += utf8.length) - utf8.length, utf8);
        return new String(utf8, UTF_8);
    }
    public void method_53002(int value) { bytes.putInt(value); }
    public void method_52964(boolean value) { bytes.put((byte) (value ? 1 : 0)); }
    public void method_10814(String value) {
        method_53002(value.getBytes(UTF_8).length);
        bytes.put(value.getBytes(UTF_8));
    }
}
