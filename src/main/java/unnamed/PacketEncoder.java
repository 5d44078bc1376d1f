package unnamed;

/**
 * Builds a table with two fields: an int in slot 1 and a byte in slot 0.
 */
public final class PacketEncoder extends Codec {
    private static int finish(ByteSink s) {
        return s.endTable();
    }

    /**
     * The int in slot 1 is written before the byte in slot 0; the result of endTable() is
     * returned.
     */
    public static int encode(ByteSink s, byte base, int g) {
        s.startTable(2);
        writeSInt32(s, g);
        writeUInt32(s, base);
        return finish(s);
    }

    private static void writeUInt32(ByteSink s, byte base) {
        s.addByte(0, base);
    }

    private static void writeSInt32(ByteSink s, int g) {
        s.addInt(1, g);
    }

}
