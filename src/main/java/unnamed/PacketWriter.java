/*
 * Serializes one packet as a six-slot table on a TableBuffer. createPacket opens the object,
 * writes each field through a private helper and returns the result of endObject. The slot passed
 * to TableBuffer sets the layout, not the helper's name: 0 identity, 1 timestamp, 2 type, 3 score,
 * 4 requester, 5 versionCode.
 */
package unnamed;

public final class PacketWriter extends TableBuilderBase {
    /**
     * 结束对象构建
     */
    private static  int endObject(TableBuffer builder) {
        return builder.endObject();
    }
    /**
     * 写入属性数据 score
     */
    private static  void putInt(TableBuffer builder,int score) {
        builder.addInt(3,score);
    }
    /**
     * 写入属性数据 timestamp
     */
    private static  void putLong(TableBuffer builder, long timestamp) {
        builder.addLong(1,timestamp);
    }
    /**
     * 写入属性数据 type
     */
    private static  void putShort2(TableBuffer builder,short type) {
        builder.addShort(2,type);
    }
    /**
     * 写入属性数据 identity
     */
    private static  void putBoolean(TableBuffer builder,boolean identity) {
        // Slot 0 holds identity, passed like the other fields.
        builder.addBoolean(0,identity);
    }
    /**
     * 写入属性数据 requester
     */
    private static  void putShort1(TableBuffer builder,short requester) {
        builder.addShort(4,requester);
    }
    /**
     * 写入属性数据 versionCode
     */
    private static  void putShort0(TableBuffer builder,short versionCode) {
        builder.addShort(5,versionCode);
    }
    /**
     * 构建数据并转换不可变二进制数据
     */
    public static  int createPacket(TableBuffer builder, boolean identity, long timestamp, short type, int score, short requester, short versionCode) {
        // Six slots are reserved, matching slot indices 0 to 5. Fields are then written long
        // first, then the int, the three shorts and the boolean.
        builder.startObject(6);
        putLong(builder,timestamp);
        putInt(builder,score);
        putShort0(builder,versionCode);
        putShort1(builder,requester);
        putShort2(builder,type);
        putBoolean(builder,identity);
        return endObject(builder);
    }
}
