/*
 * putBytes returns the hasher, so calls chain until hash() ends the computation.
 */
package unnamed;

import com.google.common.hash.HashCode;

/**
 * One hashing computation: bytes go in, then {@link #hash} gives the result. A hasher is used
 * once; nothing may be put after hash() was called.
 */
public interface Hasher {

    Hasher putBytes(byte[] bytes, int offset, int length);

    HashCode hash();
}
