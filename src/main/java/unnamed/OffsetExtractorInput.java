/*
 * Wraps an ExtractorInput so that positions and length are reported relative to offset, making
 * input that starts partway through a stream appear to start at zero. Each getter subtracts
 * offset, and setRetryPosition adds it back before passing the position on.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ForwardingExtractorInput;
import com.google.android.exoplayer2.util.Assertions;

public final class OffsetExtractorInput extends ForwardingExtractorInput {
  private final long offset;

  public OffsetExtractorInput(ExtractorInput extractorInput, long offset) {
    super(extractorInput);
    // The wrapped input must already be at or past offset, so getPosition starts at zero or more.
    Assertions.checkArgument(extractorInput.getPosition() >= offset);
    this.offset = offset;
  }

  @Override
  public long getPeekPosition() {
    return super.getPeekPosition() - offset;
  }

  @Override
  public long getLength() {
    return super.getLength() - offset;
  }

  @Override
  public long getPosition() {
    return super.getPosition() - offset;
  }

  @Override
  public <E extends Throwable> void setRetryPosition(long position, E allowedException) throws E {
    super.setRetryPosition(position + offset, allowedException);
  }
}
