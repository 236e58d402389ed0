// Stand-in for Minecraft 1.21.1 PacketByteBuf: a growable byte buffer with read and write indices.
package net.minecraft;

import java.util.Arrays;

public class class_2540 {
    private byte[] data = new byte[32];
    private int writerIndex, readerIndex;
    private void put(int b) { if (writerIndex == data.length) data = Arrays.copyOf(data, data.length * 2); data[writerIndex++] = (byte) b; }
    private int get() { if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(1) exceeds writerIndex(" + writerIndex + ")"); return data[readerIndex++] & 0xFF; }
    public int readableBytes() { return writerIndex - readerIndex; }
    public class_2540 method_53002(int v) { for (int i = 24; i >= 0; i -= 8) put(v >>> i); return this; }
    public int readInt() { int v = 0; for (int i = 0; i < 4; i++) v = v << 8 | get(); return v; }
    public class_2540 method_52941(float f) { return method_53002(Float.floatToIntBits(f)); }
    public float readFloat() { return Float.intBitsToFloat(readInt()); }
    public class_2540 method_52964(boolean b) { put(b ? 1 : 0); return this; }
    public boolean readBoolean() { return get() != 0; }
    public class_2540 method_10804(int v) { while ((v & ~0x7F) != 0) { put(v & 0x7F | 0x80); v >>>= 7; } put(v); return this; }
    /**
     * Stops after five bytes without error; Minecraft throws on a longer VarInt.
     */
    public int method_10816() { int v = 0, shift = 0, b; do { b = get(); v |= (b & 0x7F) << shift; shift += 7; } while ((b & 0x80) != 0 && shift < 35); return v; }
}
