package unnamed;

public final class TableHelper extends TableBuilderBase {
    private static void addActiveFlag(ByteSink byteSink) {
        byteSink.addByte(0, (byte) 1);
    }

    private static void addCount(ByteSink byteSink, int i) {
        byteSink.addInt(2, i);
    }

    private static void addId(ByteSink byteSink, int i) {
        byteSink.addInt(1, i);
    }

    private static void addSize(ByteSink byteSink, short s) {
        byteSink.addShort(3, s);
    }

    private static int endTable(ByteSink byteSink) {
        return byteSink.endObject();
    }

    /**
     * Each add writes to the slot index it passes (flag 0, id 1, count 2, size 3), not in call
     * order. startObject(4) must cover the highest slot. The flag is always written as 1.
     */
    public static int createTable(ByteSink byteSink, int i, int i2, short s) {
        byteSink.startObject(4);
        addCount(byteSink, i2);
        addId(byteSink, i);
        addSize(byteSink, s);
        addActiveFlag(byteSink);
        return endTable(byteSink);
    }
}
