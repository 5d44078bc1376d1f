/*
 * Keeps proxy content in an in-memory byte array that grows by appending and can be read from any
 * offset. The array reference is volatile, and write swaps in a new, fully filled copy, so each
 * read works on one complete snapshot. isCached stays false until open is called.
 */
package unnamed;

import com.mm.michat.videocache.ProxyCacheException;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import com.google.common.base.Preconditions;

public class ByteArraySource implements ProxySource {

    private volatile byte[] data;
    private volatile boolean completed;

    public ByteArraySource() {
        this(new byte[0]);
    }

    public ByteArraySource(byte[] data) {
        this.data = Preconditions.checkNotNull(data);
    }

    @Override
    public void open() {
        this.completed = true;
    }

    @Override
    public void close() throws ProxyCacheException {
        // do nothing
    }


    @Override
    public boolean isCached() {
        return completed;
    }

    @Override
    public long length() throws ProxyCacheException {
        return data.length;
    }

    @Override
    public void write(byte[] buffer, int length) throws ProxyCacheException {
        Preconditions.checkNotNull(data);
        Preconditions.checkArgument(length >= 0 && length <= buffer.length);

        // With 10 stored bytes and a 4-byte write, a 14-byte copy is made and the first 4 bytes of
        // buffer land at indices 10 to 13.
        byte[] newData = Arrays.copyOf(data, data.length + length);
        System.arraycopy(buffer, 0, newData, data.length, length);
        data = newData;
    }

    @Override
    public int read(byte[] buffer, long offset, int length) throws ProxyCacheException {
        // A read at or past the end returns -1, so an empty source always returns -1.
        if (offset >= data.length) {
            return -1;
        }
        if (offset > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Too long offset for memory cache " + offset);
        }

        ByteArrayInputStream input = new ByteArrayInputStream(data);
        input.skip(offset);
        return input.read(buffer, 0, length);
    }

}
