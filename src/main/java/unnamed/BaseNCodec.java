/*
 * Base-N coding engine in which subclasses supply the alphabet test and the per-block encode and
 * decode steps, while this class owns a growable output buffer that those steps fill. The
 * whole-array encode and decode first reset all shared state, then pass the complete input to the
 * block method, call it once more with -1 as the available count, and copy the pos minus readPos
 * pending bytes out through readResults. Because reset leaves the buffer null, a subclass needs
 * ensureBufferSize before its first write. Other helpers test bytes or strings against the
 * alphabet and predict the encoded length.
 */
package unnamed;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.EncoderException;
import org.apache.commons.codec.BinaryDecoder;
import static org.apache.commons.codec.binary.StringUtils.getBytesUtf8;
import org.apache.commons.codec.binary.StringUtils;

/**
 * Abstract superclass for Base-N encoders and decoders.
 */
public abstract class BaseNCodec implements BinaryDecoder, ByteEncoder {

    /**
     * MIME chunk size.
     */
    public static final int MIME_LINE_LENGTH = 76;

    public static final int ENCODED_LINE_BLOCK = 64;
    private static final int SHIFT_FACTOR = 2;
    /**
     * Starting capacity in bytes of the output buffer; it grows by doubling from here.
     */
    private static final int DEFAULT_BUFFER_SIZE = 8 * 1024;
    /**
     * Mask for turning a signed byte into its unsigned int value, 0 to 255.
     */
    public static final int MASK_8BITS = 0xff;
    public static final byte PAD_DEFAULT = '=';
    /**
     * Set by subclasses; once the buffer has been drained, readResults reports -1 instead of 0
     * while this is true.
     */
    public boolean eof;
    /**
     * Pending output; null after reset and again after readResults has handed out every byte.
     */
    public byte[] buffer;
    /**
     * Index of the next byte to write; readPos trails it as bytes are read out.
     */
    public int pos;
    private final int unencodedBlockSize;
    private final int encodedBlockSize;
    /**
     * Either 0, meaning no line breaks, or a whole multiple of encodedBlockSize.
     */
    public final int lineLength;
    private final int lineSeparatorLength;
    /**
     * Zeroed together with modulus by reset before each whole-array encode or decode, so nothing
     * carries over from a previous call.
     */
    public int currentLinePos;
    public int modulus;
    private int readPos;
    public final byte pad = '=';

    public BaseNCodec(final int unencodedBlockSize, final int encodedBlockSize, final int lineLength, final int lineSeparatorLength) {
        this.unencodedBlockSize = unencodedBlockSize;
        this.encodedBlockSize = encodedBlockSize;
        final boolean useChunking = lineLength > 0 && lineSeparatorLength > 0;
        // Rounds the line length down to whole encoded blocks: 76 with blocks of 8 gives 9 * 8 =
        // 72. A non-positive line length or separator length turns chunking off with 0.
        this.lineLength = useChunking ? (lineLength / encodedBlockSize) * encodedBlockSize : 0;
        this.lineSeparatorLength = lineSeparatorLength;
    }

    /**
     * On first use it allocates the default-size buffer and zeroes both indexes. Otherwise it
     * doubles capacity and keeps the existing bytes at the same offsets, so pos and readPos stay
     * valid.
     */
    private void resizeBuffer() {
        if (this.buffer == null) {
            this.buffer = new byte[this.getDefaultBufferSize()];
            this.pos = 0;
            this.readPos = 0;
        } else {
            final byte[] b = new byte[this.buffer.length * 2];
            System.arraycopy(this.buffer, 0, b, 0, this.buffer.length);
            this.buffer = b;
        }
    }

    /**
     * Only space, line feed, carriage return and tab count as whitespace.
     */
    public static boolean isWhitespace(final byte byteToCheck) {
        switch (byteToCheck) {
            case ' ':
            case '\n':
            case '\r':
            case '\t':
                return true;
            default:
                return false;
        }
    }

    private void reset() {
        this.buffer = null;
        this.pos = 0;
        this.readPos = 0;
        this.currentLinePos = 0;
        this.modulus = 0;
        this.eof = false;
    }

    /**
     * Grows the buffer by one step when it is absent or cannot hold size more bytes past pos.
     */
    public void ensureBufferSize(final int size) {
        if (this.buffer == null || this.buffer.length < this.pos + size) {
            this.resizeBuffer();
        }
    }

    /**
     * Called by encode first with the full input and then with -1 available; output goes into
     * buffer starting at pos.
     */
    public abstract void encodeBlock(final byte[] input, final int inputPos, final int inputAvailable);

    public abstract void decodeBlock(final byte[] input, final int inputPos, final int inputAvailable);

    @Override
    public Object decode(final Object pObject) throws DecoderException {
        if (pObject instanceof byte[]) {
            return this.decode((byte[]) pObject);
        } else if (pObject instanceof String) {
            return this.decode((String) pObject);
        } else {
            throw new DecoderException("Parameter supplied to Base-N decode is not a byte[] or a String");
        }
    }

    @Override
    public byte[] decode(final byte[] pArray) {
        this.reset();
        // Null or empty input is returned as the same reference, and the subclass is never called.
        if (pArray == null || pArray.length == 0) {
            return pArray;
        }
        this.decodeBlock(pArray, 0, pArray.length);
        // This second call comes after all input has been passed in; any bytes the subclass
        // appends during it are part of the result.
        this.decodeBlock(pArray, 0, -1);
        // If the subclass wrote nothing, pos is 0 and the result is an empty array.
        final byte[] result = new byte[this.pos];
        this.readResults(result, 0, result.length);
        return result;
    }

    @Override
    public Object encode(final Object pObject) throws EncoderException {
        if (!(pObject instanceof byte[])) {
            throw new EncoderException("Parameter supplied to Base-N encode is not a byte[]");
        }
        return this.encode((byte[]) pObject);
    }

    @Override
    public byte[] encode(final byte[] pArray) {
        this.reset();
        if (pArray == null || pArray.length == 0) {
            return pArray;
        }
        this.encodeBlock(pArray, 0, pArray.length);
        this.encodeBlock(pArray, 0, -1);
        // Sized to the bytes written but not yet read, which after reset is everything the two
        // encodeBlock calls produced.
        final byte[] buf = new byte[this.pos - this.readPos];
        this.readResults(buf, 0, buf.length);
        return buf;
    }

    public boolean hasBuffer() {
        return this.buffer != null;
    }

    public abstract boolean isInAlphabet(final byte value);

    public boolean containsAlphabetOnly(final byte[] arrayOctet, final boolean allowWSPad) {
        for (int i = 0; i < arrayOctet.length; i++) {
            // A byte fails unless it is in the alphabet or, with allowWSPad set, equals pad or is
            // whitespace. An empty array passes.
            if (!this.isInAlphabet(arrayOctet[i]) && (!allowWSPad || (arrayOctet[i] != this.pad) && !isWhitespace(arrayOctet[i]))) {
                return false;
            }
        }
        return true;
    }

    public int available() {
        if (this.buffer != null) {
            return this.pos - this.readPos;
        }
        return 0;
    }

    /**
     * Copies at most pLength pending bytes into array at position and advances readPos. Once every
     * byte is consumed the buffer is dropped, so the next ensureBufferSize starts a fresh
     * default-size buffer with both indexes at 0. With no buffer it returns -1 if eof is set, and
     * 0 otherwise.
     */
    public int readResults(final byte[] array, final int position, final int pLength) {
        if (this.buffer != null) {
            final int len = Math.min(this.available(), pLength);
            System.arraycopy(this.buffer, this.readPos, array, position, len);
            this.readPos += len;
            if (this.readPos >= this.pos) {
                this.buffer = null;
            }
            return len;
        } else {
            return this.eof ? -1 : 0;
        }
    }

    public int getDefaultBufferSize() {
        return DEFAULT_BUFFER_SIZE;
    }

    public byte[] decode(final String pArray) {
        return this.decode(getBytesUtf8(pArray));
    }

    /**
     * Pad and whitespace are accepted, since allowWSPad is passed as true.
     */
    public boolean isStringInAlphabet(final String arrayOctetString) {
        return this.containsAlphabetOnly(getBytesUtf8(arrayOctetString), true);
    }

    public String encodeToString(final byte[] pArray) {
        return StringUtils.newStringUtf8(this.encode(pArray));
    }

    /**
     * Makes the same encode call as encodeToString, so any line breaks come only from the
     * lineLength fixed at construction.
     */
    public String encodeToStringChunked(final byte[] pArray) {
        return StringUtils.newStringUtf8(this.encode(pArray));
    }

    public boolean hasEncodableData(final byte[] array) {
        if (array == null) {
            return false;
        }
        for (final byte b : array) {
            // Returns true as soon as any byte is '=' or in the alphabet. Null input, or input
            // made only of other bytes, gives false.
            if ((PAD_DEFAULT == b) || isInAlphabet(b)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Rounds the input up to whole blocks, then adds one separator for each started line. For 10
     * bytes with 3-to-4 blocks: (12 / 3) * 4 = 16; with lineLength 76 and separator length 2 that
     * adds 1 * 2, giving 18.
     */
    public long getEncodedLength(final byte[] pArray) {
        final long len = ((pArray.length + this.unencodedBlockSize - 1) / this.unencodedBlockSize) * (long) this.encodedBlockSize;
        if (this.lineLength > 0) {
            return len + ((len + this.lineLength - 1) / this.lineLength) * this.lineSeparatorLength;
        }
        return len;
    }
}
