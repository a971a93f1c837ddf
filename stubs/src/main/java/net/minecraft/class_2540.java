// Stand-in for the game's PacketByteBuf (class_2540): a netty buffer with the game's UUID (two longs) and string
// (VarInt length, then UTF-8, at most 32767 characters) encodings.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

public class class_2540 extends UnpooledHeapByteBuf {
    public class_2540() {
        super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
    }

    public class_2540 method_10797(UUID uuid) {
        writeLong(uuid.getMostSignificantBits());
        writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID method_10790() {
        return new UUID(readLong(), readLong());
    }

    public class_2540 method_10814(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        // Only the byte count is checked, so a 32768-character ASCII string passes. The game also
        // rejects strings of more than 32767 characters, and it throws EncoderException rather
        // than IllegalArgumentException.
        if (bytes.length > 32767 * 3) throw new IllegalArgumentException("String too big");
        writeVarInt(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String method_19772() {
        int length = readVarInt();
        if (length > 32767 * 3 || length < 0) throw new IllegalArgumentException("Bad string length " + length);
        String string = toString(readerIndex(), length, StandardCharsets.UTF_8);
        skipBytes(length);
        if (string.length() > 32767) throw new IllegalArgumentException("String too long");
        return string;
    }

    private void writeVarInt(int value) {
        while ((value & -128) != 0) {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        writeByte(value);
    }

    private int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalArgumentException("VarInt too big");
            byte b = readByte();
            value |= (b & 127) << shift;
            if ((b & 128) == 0) return value;
        }
    }
}
