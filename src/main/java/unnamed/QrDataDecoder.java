/*
 * Decodes a QR symbol from a square bit matrix. It parses the matrix, reads the raw codewords,
 * splits them into data blocks, corrects each block with Reed–Solomon over the QR field, joins the
 * blocks' data bytes in block order, and hands the result to BitStreamParser. decodeBits first
 * converts a boolean grid into a BitMatrix.
 */
package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

public final class QrDataDecoder {
    private final ReedSolomonDecoder rsDecoder;

    public QrDataDecoder() {
        //实现了Reed-Solomon解码算法
        this.rsDecoder = new ReedSolomonDecoder(GaloisField.QR_CODE_FIELD);
    }
    private void correctErrors(byte[] codewordBytes, int numDataCodewords) throws ChecksumException {
        //获取码字字节数组的长度
        int numCodewords = codewordBytes.length;
        // 将字节数组的每个字节转换为无符号整数数组
        int[] codewordsInts = new int[numCodewords];
        for (int i = 0; i < numCodewords; i++) {
            // Masking with 255 turns signed bytes into 0..255; for example, byte -1 becomes 255.
            codewordsInts[i] = codewordBytes[i] & 255;
        }

        // Every codeword after the data codewords is error correction, so a block of 26 codewords
        // with 19 data codewords passes 7 as the count. The decoder corrects codewordsInts in
        // place, and a failure surfaces as a ChecksumException.
        try {
            //进行解码，若有错误，修复错误值
            this.rsDecoder.decode(codewordsInts, codewordBytes.length - numDataCodewords);
        }catch (ReedSolomonException e) {
            //若返回校验失败，抛出校验异常
            throw ChecksumException.getChecksumInstance();
        }

        //将校正后的整型数组转换为原本的字节数组
        for(int i = 0; i < numDataCodewords; ++i) {
            // Only the data codewords are copied back, because the caller reads just the first
            // numDataCodewords of each block.
            codewordBytes[i] = (byte)codewordsInts[i];
        }

    }

    public DecoderResult decode(BitMatrix bits) throws FormatException, ChecksumException {
        BitMatrixParser parser = new BitMatrixParser(bits);
        FormatInformation formatInformation = parser.getVersion();

        DataBlock[] dataBlocks = DataBlock.getDataBlocks(parser.readCodewords(), formatInformation);
        int totalBytes = 0;

        //获取所有码字字节数组的长度
        for(DataBlock dataBlock : dataBlocks) {
            // The output buffer is sized to the data codewords alone, excluding correction bytes.
            totalBytes += dataBlock.getNumDataCodewords();
        }
        byte[] codewordBytes1 = new byte[totalBytes];
        int dataBlocksCount = dataBlocks.length;
        int blockIndex = 0;
        int resultOffset = 0;

        for(DataBlock dataBlock1 : dataBlocks) {
            byte[] codewordBytes2 = dataBlock1.getCodewords();
            int numDataCodewords = dataBlock1.getNumDataCodewords();
            this.correctErrors(codewordBytes2, numDataCodewords);

            // 按块顺序写入结果数组
            for(int i = 0; i < numDataCodewords; ++i) {
                // Blocks are already de-interleaved, so their data bytes are appended one block
                // after another.
                codewordBytes1[resultOffset++] = codewordBytes2[i];
            }

            ++blockIndex;
        }

        return BitStreamParser.decode(codewordBytes1);
    }

    public DecoderResult decodeBits(boolean[][] image) throws FormatException, ChecksumException {
        int dimension = image.length;
        BitMatrix bits = new BitMatrix(dimension);

        for(int i = 0; i < dimension; ++i) {
            for(int j = 0; j < dimension; ++j) {
                if(image[i][j]) {
                    // BitMatrix.set takes x before y, so column j comes first. The grid is treated
                    // as square, with image.length used for both sides.
                    bits.set(j, i);
                }
            }
        }

        return this.decode(bits);
    }
}
