/*
 * Extends BitOutputStream over an OutputStream with Exp-Golomb codes, most-significant-bit-first
 * fields and a stop-bit finish. Each Labeled method wraps its write in BitValidator calls: the
 * label and a tab before, then a tab and the value after.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Bit writer with added Exponential Golomb encoding and labelled debug output.
 */
public class ExpGolombBitWriter extends BitOutputStream {

    public ExpGolombBitWriter(OutputStream os) {
        super(os);
    }

    //PUBLIC:
    public void writeFlagLabeled(boolean snake, String label) throws IOException {
        BitValidator.print(label + "\t");
        writeBit(snake ? 1 : 0);
        BitValidator.println("\t" + snake);
    }

    public void writeBitsLabeled(long data, int numBits, String label) throws IOException {
        BitValidator.print(label + "\t");
        for (int c = 0; c < numBits; c++) {
            // Takes bit positions from numBits-1 down to 0, so data 5 with numBits 3 writes 1, 0,
            // 1.
            writeBit((int) (data >> (numBits - c - 1)) & 1);
        }
        BitValidator.println("\t" + data);
    }

    public void writeSignedExpGolombLabeled(int data, String label) throws IOException {
        BitValidator.print(label + "\t");
        // Positive k maps to 2k+1 and negative k to 2|k|, so 2 gives 5, -2 gives 4 and 0 gives 0.
        writeExpGolomb((data << 1) * (data >= 0 ? 1 : -1) + (data > 0 ? 1 : 0));
        BitValidator.println("\t" + data);
    }

    public void notSupported() {
        throw new IllegalStateException("todo");
    }

    public void finishStream() throws IOException {
        // The 1 bit is written before alignment so that the padding follows it.
        super.writeBit(1);
        super.alignToByte();
        super.padAndFlush();
    }

    public void writeBitsRaw(int data, int numBits) throws IOException {
        super.writeBits(data, numBits);
    }


    public void writeRawLabeled(int data, int numBits, String label) throws IOException {
        BitValidator.print(label + "\t");
        writeBits(data, numBits);
        BitValidator.println("\t" + data);
    }

    public void writeExpGolomb(int data) throws IOException {
        int prefixLength = 0;
        int x = 0;
        int val = 0;
        // Finds x with data in [2^x-1, 2^(x+1)-1), with val ending as 2^x-1. Data 4 gives x=2 and
        // val=3, so the bits are 00, 1, 01. Only x up to 14 is tried.
        while (x < 15) {
            int next = (1 << x) + val;
            if (data < next) {
                prefixLength = x;
                break;
            }
            x++;
            val = next;
        }
        writeBits(0, prefixLength);
        writeBit(1);
        //no lead bit
        writeBits(data - val, prefixLength);
    }

    public void writeExpGolombLabeled(int data, String label) throws IOException {
        BitValidator.print(label + "\t");
        writeExpGolomb(data);
        BitValidator.println("\t" + data);
    }
}
