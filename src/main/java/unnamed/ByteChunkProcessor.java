/*
 * Receives byte ranges through processBytes, whose boolean result callers may ignore, and then
 * reports a value through getResult.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.IOException;

public interface ByteChunkProcessor<T> {
    T getResult();

    @CanIgnoreReturnValue
    boolean processBytes(byte[] bytes, int offset, int length) throws IOException;
}
