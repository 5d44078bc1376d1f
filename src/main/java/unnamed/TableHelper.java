/*
 * Writes one four-slot record into a ByteSink: createTable opens the object, fills count, id, size
 * and a constant active flag of 1, then closes it and returns the int from endObject.
 */
package unnamed;

public final class TableHelper extends TableBuilderBase {
    private static void addActiveFlag(ByteSink byteSink) {
        byteSink.addByte(0, (byte) 1);
    }

    private static void addCount(ByteSink byteSink, int count) {
        byteSink.addInt(2, count);
    }

    private static void addId(ByteSink byteSink, int id) {
        byteSink.addInt(1, id);
    }

    private static void addSize(ByteSink byteSink, short size) {
        byteSink.addShort(3, size);
    }

    private static int endTable(ByteSink byteSink) {
        return byteSink.endObject();
    }

    public static int createTable(ByteSink byteSink, int id, int count, short size) {
        // The 4 matches the slot indices 0 to 3 that the helpers pass explicitly.
        byteSink.startObject(4);
        addCount(byteSink, count);
        addId(byteSink, id);
        addSize(byteSink, size);
        addActiveFlag(byteSink);
        return endTable(byteSink);
    }
}
