package unnamed;

import com.mm.michat.videocache.ProxyCacheException;

/**
 * Storage of the bytes a proxied media stream has delivered so far.
 */
public interface ProxySource {

    /**
     * Marks the data as complete.
     */
    void open() throws ProxyCacheException;

    void close() throws ProxyCacheException;

    /**
     * True once all the data is held.
     */
    boolean isCached();

    /**
     * The number of bytes held.
     */
    long length() throws ProxyCacheException;

    /**
     * Appends the first length bytes of buffer.
     */
    void write(byte[] buffer, int length) throws ProxyCacheException;

    /**
     * Reads up to length bytes from offset into buffer; returns the count read, or -1 at the end.
     */
    int read(byte[] buffer, long offset, int length) throws ProxyCacheException;
}
