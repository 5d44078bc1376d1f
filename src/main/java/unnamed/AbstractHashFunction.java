/*
 * hashBytes and newHasher each default to the other, so a subclass must override at least one of
 * them; overriding neither makes every hash call recurse until the stack overflows.
 */
package unnamed;

import com.google.common.hash.HashCode;

import java.io.ByteArrayOutputStream;

/**
 * Base for hash functions. A streaming function overrides {@link #newHasher} and gets
 * {@link #hashBytes} from it; a function that needs all bytes at once overrides hashBytes and gets
 * a hasher that collects the bytes and hashes them when {@link Hasher#hash} is called.
 */
public abstract class AbstractHashFunction implements HashFunction {

    @Override
    public HashCode hashBytes(byte[] input, int offset, int length) {
        return newHasher().putBytes(input, offset, length).hash();
    }

    @Override
    public Hasher newHasher() {
        return new BufferingHasher();
    }

    private final class BufferingHasher implements Hasher {
        private final ByteArrayOutputStream stream = new ByteArrayOutputStream();

        @Override
        public Hasher putBytes(byte[] bytes, int offset, int length) {
            stream.write(bytes, offset, length);
            return this;
        }

        @Override
        public HashCode hash() {
            // Hashes a copy of all bytes written so far.
            return hashBytes(stream.toByteArray(), 0, stream.size());
        }
    }
}
