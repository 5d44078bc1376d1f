/*
 * Feeds byte runs of any length to a subclass's chunk function. putBytes gathers bytes in the
 * buffer and hands on each full chunk; when the input won't fit, it reads whole chunks straight
 * from the caller's array. hash() flushes the rest and asks the subclass for the result. Between
 * calls the buffer stays in write mode: munch() flips it, drains full chunks and compacts it back.
 * processChunk must read exactly chunkSize bytes, or the draining loops never advance.
 */
package unnamed;

import com.google.common.hash.HashCode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A hasher that works on fixed-size chunks. Bytes are gathered in a little-endian buffer; each
 * full chunk goes to {@link #processChunk}, the bytes left at the end to {@link #padAndProcess},
 * then {@link #makeHash} gives the result.
 */
public abstract class StreamingHasher implements Hasher {

    private final ByteBuffer buffer;
    private final int chunkSize;

    protected StreamingHasher(int chunkSize) {
        this.chunkSize = chunkSize;
        // Room for one chunk plus 7 spare bytes, as a long may be written across the chunk end.
        this.buffer = ByteBuffer.allocate(chunkSize + 7).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** Processes one full chunk; the buffer holds exactly chunkSize bytes to read. */
    protected abstract void processChunk(ByteBuffer bb);

    /**
     * Processes the bytes left after the last full chunk (fewer than chunkSize). The default pads
     * them with zeros to a full chunk and processes that.
     */
    protected void padAndProcess(ByteBuffer bb) {
        bb.position(bb.limit());
        bb.limit(chunkSize + 7);
        // putLong writes 8 bytes, so the last write can run up to 7 past chunkSize; the spare
        // capacity makes room for it. For example, with chunkSize 16 and 5 bytes left, zeros go in
        // at 5 and 13, ending at 21.
        while (bb.position() < chunkSize) {
            bb.putLong(0);
        }
        // Cutting the limit to chunkSize pulls the position back to it, and flip then exposes
        // exactly one zero-padded chunk from 0.
        bb.limit(chunkSize);
        bb.flip();
        processChunk(bb);
    }

    /** Builds the hash code once every byte was processed. */
    protected abstract HashCode makeHash();

    @Override
    public final Hasher putBytes(byte[] bytes, int offset, int length) {
        ByteBuffer readBuffer = ByteBuffer.wrap(bytes, offset, length).order(ByteOrder.LITTLE_ENDIAN);
        // Fast path: the input fits and is copied whole. Chunks are processed only once fewer than
        // 8 bytes of room remain.
        if (readBuffer.remaining() <= buffer.remaining()) {
            buffer.put(readBuffer);
            munchIfFull();
            return this;
        }
        // Fill the buffer up to a full chunk and process it.
        int bytesToCopy = chunkSize - buffer.position();
        for (int i = 0; i < bytesToCopy; i++) {
            buffer.put(readBuffer.get());
        }
        munch();
        // Whole chunks are processed straight from the input.
        while (readBuffer.remaining() >= chunkSize) {
            processChunk(readBuffer);
        }
        buffer.put(readBuffer);
        return this;
    }

    @Override
    public final HashCode hash() {
        // Drains any full chunk still buffered; after compact and flip, fewer than chunkSize
        // leftover bytes are readable from 0.
        munch();
        buffer.flip();
        if (buffer.remaining() > 0) {
            padAndProcess(buffer);
            // Marks the leftovers as consumed, whatever position padAndProcess leaves behind.
            buffer.position(buffer.limit());
        }
        return makeHash();
    }

    private void munchIfFull() {
        // Fewer than 8 free bytes out of chunkSize + 7 means at least chunkSize bytes are
        // buffered.
        if (buffer.remaining() < 8) {
            munch();
        }
    }

    private void munch() {
        buffer.flip();
        while (buffer.remaining() >= chunkSize) {
            processChunk(buffer);
        }
        buffer.compact();
    }
}
