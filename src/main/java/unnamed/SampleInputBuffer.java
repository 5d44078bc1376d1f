/*
 * Extends DecoderInputBuffer with a public timeUs field and calls super with 1.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

public final class SampleInputBuffer
        extends DecoderInputBuffer {
   public long timeUs;

   public SampleInputBuffer() {
      super(1);
   }
}
