package unnamed;

import com.google.common.hash.Funnel;
import com.google.errorprone.annotations.Immutable;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import com.google.common.hash.HashCode;

/**
 * Takes values of several kinds for hashing and produces hash results.
 */
@Immutable
@Unstable
public interface HashBuilder {

  /**
   * Each put returns a Hasher, so values can be chained before hash() produces the result.
   */
  Hasher putByteBuffer(ByteBuffer bytes);

  Hasher putBytes(byte[] bytes);

  /**
   * @param idx start position in the array of bytes
   * @param len length of the chunk
   */
  Hasher putBytesRange(byte[] bytes, int idx, int len);

  Hasher putInt(int integer);

  Hasher putLong(long longVal);

  Hasher putString(CharSequence string);

  Hasher putStringWithCharset(CharSequence string, Charset charset);

  <T> Hasher putObject(T instance, Funnel<? super T> funnel);

  HashCode hash();

  /**
   * @return bit size
   */
  int getBits();

  HashCode hashInt(int input);
}
