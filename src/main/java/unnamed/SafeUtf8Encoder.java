package unnamed;

import java.nio.ByteBuffer;

public final class SafeUtf8Encoder
    extends TableBuffer {
   public SafeUtf8Encoder(ByteBuffer buffer) {
      super(buffer);
   }

   @Override
   public final int encodedLength(CharSequence sequence) {
      try {
         return super.encodedLength(sequence);
      }
      catch (Throwable e) {
         // Report the failure and fall back to encoding an empty string.
         Logger2.report(e);
         // On any failure the length returned is that of an empty string, so callers get a value
         // instead of an exception.
         return super.encodedLength("");
      }
   }
}
