package unnamed;

import com.google.common.hash.Funnel;
import com.google.errorprone.annotations.Immutable;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Takes values of several kinds for hashing and produces hash results.
 */
@Immutable
@Unstable
public interface HashBuilder {

  /**
   * Each put returns a HasherChain, so values can be chained before hash() produces the result.
   */
  HasherChain putByteBuffer(ByteBuffer bytes);

  HasherChain putBytes(byte[] bytes);

  /**
   * @param idx start position in the array of bytes
   * @param len length of the chunk
   */
  HasherChain putBytesRange(byte[] bytes, int idx, int len);

  HasherChain putInt(int integer);

  HasherChain putLong(long longVal);

  HasherChain putString(CharSequence string);

  HasherChain putStringWithCharset(CharSequence string, Charset charset);

  <T> HasherChain putObject(T instance, Funnel<? super T> funnel);

  HashResult hash();

  /**
   * @return bit size
   */
  int getBits();

  HashResult hashInt(int input);
}
