/*
 * Packs single bits into bytes, most significant bit first, on the wrapped OutputStream. writeBit
 * fills an eight-slot buffer, writeBits feeds a value's low bits from the highest down, and
 * padAndFlush zero-fills and emits the partial byte. writeByte writes straight to the stream
 * without touching the bit buffer.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class BitOutputStream {

    private final OutputStream out;
    private int bitIndex;
    private int[] bitBuffer = new int[8];

    public BitOutputStream(OutputStream out) {
        this.out = out;
    }

    private void writeBitBuffer() throws IOException {
        // Slot 0 becomes the top bit; e.g. slots 1,0,1,1,0,0,0,1 give 177.
        int bitBufferByte =
                (bitBuffer[0] << 7)
                        | (bitBuffer[1] << 6)
                        | (bitBuffer[2] << 5)
                        | (bitBuffer[3] << 4)
                        | (bitBuffer[4] << 3)
                        | (bitBuffer[5] << 2)
                        | (bitBuffer[6] << 1)
                        | (bitBuffer[7]);

        out.write(bitBufferByte);
    }

    public void padAndFlush() throws IOException {
        while (bitIndex < 8) {
            bitBuffer[bitIndex++] = 0;
        }
        bitIndex = 0;

        writeBitBuffer();
    }

    public void writeBit(int b) throws IOException {
        BitValidator.checkBit(b);
        // A full buffer is written only when a ninth bit arrives, so it stays pending until the
        // next writeBit or padAndFlush.
        if (bitIndex == 8) {
            bitIndex = 0;

            writeBitBuffer();
        }
        bitBuffer[bitIndex++] = b;
    }

    public void writeByte(int b) throws IOException {
        out.write(b);
    }

    public void writeBits(long buf, int len) throws IOException {
        for (int i = 0; i < len; i++) {
            // Takes bits from position len-1 down to 0; for buf 5 and len 3 this writes 1, 0, 1.
            writeBit((int) (buf >> len - i - 1) & 1);
        }

    }

    /**
     * writes as many 0 bits as it takes to get to the next byte.
     */

    public void alignToByte() throws IOException {
        // With bitIndex 3 this writes 5 zero bits; with bitIndex 0 it writes 8.
        writeBits(0, 8 - bitIndex);
    }
}
