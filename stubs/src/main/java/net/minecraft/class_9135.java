// Stand-in for Minecraft 1.21.1 net.minecraft.network.codec.PacketCodecs (intermediary class_9135): the codecs the code uses.
package net.minecraft;

public final class class_9135 {
    /** BYTE_ARRAY: a varint length, then the bytes. */
    public static final class_9139<class_2540, byte[]> field_48987 = new class_9139<>() {
    };

    /** entryOf: a value as its raw id in the table, as a varint. */
    public static <T> class_9139<class_2540, T> method_56371(class_2359<T> iterable) {
        return new class_9139<>() {
        };
    }
}
