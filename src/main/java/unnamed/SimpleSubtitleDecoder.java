/*
 * A base subtitle decoder that buffers input samples and hands out decoded subtitles once playback
 * reaches their time. Callers take one input buffer at a time, fill it and queue it back. Queued
 * buffers wait in a priority queue until dequeueOutputBuffer finds their time at or before the
 * position set by setPositionUs. For each due buffer, dequeueOutputBuffer calls the subclass's
 * decode, isNewSubtitleDataAvailable and createSubtitle in that order. Input and output buffers
 * come from fixed pools and go back there after use.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayDeque;
import java.util.PriorityQueue;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Assertions;

public abstract class SimpleSubtitleDecoder implements SubtitleDecoder {

  /**
   * Free input buffers, refilled whenever an input buffer is released.
   */
  private final ArrayDeque<SubtitleInputBuffer> availableInputBuffers;
  /**
   * Only two output buffers exist, so consumers can hold at most two decoded subtitles. Until one
   * is released, dequeueOutputBuffer returns null without consuming input.
   */
  private final ArrayDeque<com.google.android.exoplayer2.text.SubtitleOutputBuffer> availableOutputBuffers;
  private final PriorityQueue<SubtitleInputBuffer> queuedInputBuffers;

  private static final int INPUT_BUFFER_COUNT = 10;
  private static final int OUTPUT_BUFFER_COUNT = 2;

  /**
   * The one input buffer handed out and not yet queued; dequeueInputBuffer refuses a second while
   * it is set.
   */
  @Nullable private SubtitleInputBuffer pendingInputBuffer;

  private long nextSequenceNumber;

  private long subtitleTimeUs;

  public SimpleSubtitleDecoder() {
    availableInputBuffers = new ArrayDeque<>();
    for (int i = 0; i < INPUT_BUFFER_COUNT; i++) {
      availableInputBuffers.add(new SubtitleInputBuffer());
    }
    availableOutputBuffers = new ArrayDeque<>();
    for (int i = 0; i < OUTPUT_BUFFER_COUNT; i++) {
      availableOutputBuffers.add(new SubtitleOutputBuffer(this::releaseOutputBuffer));
    }
    queuedInputBuffers = new PriorityQueue<>();
  }

  @Override
  public void setPositionUs(long positionUs) {
    subtitleTimeUs = positionUs;
  }

  @Override
  public void flush() {
    // Sequence numbers restart at zero, and every queued or pending input buffer goes back to the
    // pool. Output buffers held by consumers stay with them until released.
    nextSequenceNumber = 0;
    subtitleTimeUs = 0;
    while (!queuedInputBuffers.isEmpty()) {
      releaseInputBuffer(Util.castNonNull(queuedInputBuffers.poll()));
    }
    if (pendingInputBuffer != null) {
      releaseInputBuffer(pendingInputBuffer);
      pendingInputBuffer = null;
    }
  }

  @Override
  public abstract String getName();

  @Nullable
  @Override
  public com.google.android.exoplayer2.text.SubtitleInputBuffer dequeueInputBuffer() throws SubtitleDecoderException {
    Assertions.checkState(pendingInputBuffer == null);
    if (availableInputBuffers.isEmpty()) {
      return null;
    }
    pendingInputBuffer = availableInputBuffers.pollFirst();
    return pendingInputBuffer;
  }

  @Override
  public void queueInputBuffer(com.google.android.exoplayer2.text.SubtitleInputBuffer inputBuffer) throws SubtitleDecoderException {
    // Only the buffer last handed out may be queued.
    Assertions.checkArgument(inputBuffer == pendingInputBuffer);
    SubtitleInputBuffer subtitleInputBuffer = (SubtitleInputBuffer) inputBuffer;
    // Decode-only samples go straight back to the pool. The rest get the next sequence number, so
    // equal timestamps keep their queue order.
    if (subtitleInputBuffer.isDecodeOnly()) {
      releaseInputBuffer(subtitleInputBuffer);
    } else {
      subtitleInputBuffer.sequenceNumber = nextSequenceNumber++;
      queuedInputBuffers.add(subtitleInputBuffer);
    }
    pendingInputBuffer = null;
  }

  @Nullable
  @Override
  public com.google.android.exoplayer2.text.SubtitleOutputBuffer dequeueOutputBuffer() throws SubtitleDecoderException {
    if (availableOutputBuffers.isEmpty()) {
      return null;
    }
    // Processes due buffers in queue order until one yields output; a buffer whose decode gives no
    // new data is released and the loop moves on. For example, at position 5000, buffers at 3000
    // and 4000 are both due, while one at 6000 waits.
    while (!queuedInputBuffers.isEmpty()
        && Util.castNonNull(queuedInputBuffers.peek()).timeUs <= subtitleTimeUs) {
      SubtitleInputBuffer inputBuffer = Util.castNonNull(queuedInputBuffers.poll());
      // End of stream sorts after every other buffer, so it comes out only once no other buffer is
      // queued.
      if (inputBuffer.isEndOfStream()) {
        com.google.android.exoplayer2.text.SubtitleOutputBuffer outputBuffer = Util.castNonNull(availableOutputBuffers.pollFirst());
        outputBuffer.addFlag(C.BUFFER_FLAG_END_OF_STREAM);
        releaseInputBuffer(inputBuffer);
        return outputBuffer;
      }
      decode(inputBuffer);
      if (isNewSubtitleDataAvailable()) {
        Subtitle subtitle = createSubtitle();
        com.google.android.exoplayer2.text.SubtitleOutputBuffer outputBuffer = Util.castNonNull(availableOutputBuffers.pollFirst());
        // The subtitle is stamped with the input sample's time.
        outputBuffer.setContent(inputBuffer.timeUs, subtitle, Long.MAX_VALUE);
        releaseInputBuffer(inputBuffer);
        return outputBuffer;
      }
      releaseInputBuffer(inputBuffer);
    }
    return null;
  }

  @Override
  public void release() {
    // Do nothing
  }

  public final long getPositionUs() {
    return subtitleTimeUs;
  }

  @Nullable
  public final com.google.android.exoplayer2.text.SubtitleOutputBuffer getAvailableOutputBuffer() {
    return availableOutputBuffers.pollFirst();
  }

  public abstract void decode(com.google.android.exoplayer2.text.SubtitleInputBuffer inputBuffer);

  public abstract Subtitle createSubtitle();

  public abstract boolean isNewSubtitleDataAvailable();

  private void releaseInputBuffer(SubtitleInputBuffer inputBuffer) {
    inputBuffer.clear();
    availableInputBuffers.add(inputBuffer);
  }

  public void releaseOutputBuffer(com.google.android.exoplayer2.text.SubtitleOutputBuffer outputBuffer) {
    outputBuffer.clear();
    availableOutputBuffers.add(outputBuffer);
  }

  /** An input buffer to a subtitle decoder. */
  public static final class SubtitleInputBuffer extends com.google.android.exoplayer2.text.SubtitleInputBuffer
      implements Comparable<SubtitleInputBuffer> {

    private long sequenceNumber;

    private SubtitleInputBuffer() {}

    @Override
    public int compareTo(SubtitleInputBuffer other) {
      // End-of-stream buffers sort after all others; then earlier timeUs comes first, and equal
      // times go by sequence number. For example, two buffers at 1000 with sequence numbers 3 and
      // 5 come out 3 first.
      if (isEndOfStream() != other.isEndOfStream()) {
        return isEndOfStream() ? 1 : -1;
      }
      long delta = timeUs - other.timeUs;
      if (delta == 0) {
        delta = sequenceNumber - other.sequenceNumber;
        if (delta == 0) {
          return 0;
        }
      }
      return delta > 0 ? 1 : -1;
    }
  }

  /** An output buffer for a subtitle decoder. */
  public static final class SubtitleOutputBuffer extends com.google.android.exoplayer2.text.SubtitleOutputBuffer {
    private DecoderOutputBuffer.Owner<SubtitleOutputBuffer> releaser;

    public SubtitleOutputBuffer(DecoderOutputBuffer.Owner<SubtitleOutputBuffer> releaser) {
      this.releaser = releaser;
    }

    @Override
    public final void release() {
      releaser.releaseOutputBuffer(this);
    }
  }
}
