/*
 * Holds one ByteRow per block, with a cursor that starts at -1. A caller must call nextBlock
 * before currentBlock, or the array index is out of range. setCell writes by block index, whatever
 * the cursor is. Output repeats each block rowScale times, and each row widens itself by
 * columnScale.
 */
package unnamed;

import java.lang.reflect.Array;

/** Byte matrix built row by row; rows are written out in reverse order. */
public final class StripedMatrix {

    private final int blockCount;
    private final ByteRow[] blocks;
    private final int columnWidth;

    private int currentIndex;

    public StripedMatrix(int blockCount, int dataCodewords) {
        this.blocks = new ByteRow[blockCount];
        // Rows are longer than the output width. For dataCodewords 2, blockLength is 1 + 17 × 6 =
        // 103, while columnWidth is 17 × 2 = 34.
        int blockLength = 1 + 17 * (4 + dataCodewords);
        for (int i = 0, count = this.blocks.length; i < count; ++i) {
            this.blocks[i] = new ByteRow(blockLength);
        }
        this.columnWidth = 17 * dataCodewords;
        this.blockCount = blockCount;
        this.currentIndex = -1;
    }

    public ByteRow currentBlock() {
        return this.blocks[this.currentIndex];
    }

    public byte[][] toBytes() {
        return this.toBytesScaled(1, 1);
    }

    public byte[][] toBytesScaled(int columnScale, int rowScale) {
        byte[][] data = (byte[][]) Array.newInstance(byte.class, this.blockCount * rowScale, this.columnWidth * columnScale);
        for (int i = 0, rowCount = this.blockCount * rowScale; i < rowCount; ++i) {
            int row = (i / rowScale);
            // With blockCount 2 and rowScale 3, rowCount is 6. Block 0 fills data[5..3] and block
            // 1 fills data[2..0]. The allocated inner arrays are replaced by whatever getScaledRow
            // returns.
            data[rowCount - i - 1] = this.blocks[row].getScaledRow(columnScale);
        }
        return data;
    }

    public void setCell(int column, int row, byte value) {
        this.blocks[row].set(column, value);
    }

    public void nextBlock() {
        this.currentIndex++;
    }

}
