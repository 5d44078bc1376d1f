/*
 * Writes one table of eight int offsets into a TableBuffer and returns the offset that
 * buffer.endTable reports. createTable opens the table with room for eight slots, stores each
 * argument with addOffset under slot index 0 to 7, and then closes it; the per-slot helpers are
 * private, so createTable is the only way in.
 */
package unnamed;

public final class TableBuilder extends TableBuilderBase {
    /**
     * Passes on the finished table's offset from the buffer unchanged.
     */
    private static int endTable(final TableBuffer buffer) {
        final int o = buffer.endTable();
        return o;
    }

    public static int createTable(
            final TableBuffer buffer,
            final int field0,
            final int field1,
            final int field2,
            final int field3,
            final int field4,
            final int field5,
            final int field6,
            final int field7) {
        // Every addOffset call must fall between startTable and endTable on the same buffer; the
        // fields are added from slot 7 down to slot 0.
        buffer.startTable(8);
        addField7(buffer, field7);
        addField6(buffer, field6);
        addField5(buffer, field5);
        addField4(buffer, field4);
        addField3(buffer, field3);
        addField2(buffer, field2);
        addField1(buffer, field1);
        addField0(buffer, field0);
        return endTable(buffer);
    }

    private static void addField0(final TableBuffer buffer, final int field0) {
        buffer.addOffset(0, field0);
    }

    private static void addField1(final TableBuffer buffer, final int field1) {
        buffer.addOffset(1, field1);
    }

    private static void addField2(final TableBuffer buffer, final int field2) {
        buffer.addOffset(2, field2);
    }

    private static void addField3(final TableBuffer buffer, final int field3) {
        buffer.addOffset(3, field3);
    }

    private static void addField4(final TableBuffer buffer, final int field4) {
        buffer.addOffset(4, field4);
    }

    private static void addField5(final TableBuffer buffer, final int field5) {
        buffer.addOffset(5, field5);
    }

    private static void addField6(final TableBuffer buffer, final int field6) {
        buffer.addOffset(6, field6);
    }

    private static void addField7(final TableBuffer buffer, final int field7) {
        buffer.addOffset(7, field7);
    }
}
