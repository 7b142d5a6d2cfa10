// Stand-in for Minecraft 1.20.1's PacketByteBuf (class_2540): reads from a netty buffer.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_2540 {
    private final ByteBuf parent;

    public class_2540(ByteBuf parent) {
        this.parent = parent;
    }

    public int readableBytes() {
        return parent.readableBytes();
    }

    public int readInt() {
        return parent.readInt();
    }

    public long readLong() {
        return parent.readLong();
    }
}
