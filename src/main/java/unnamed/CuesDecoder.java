/*
 * Adapts pre-serialized cue data to the SubtitleDecoder contract with one input buffer and a pool
 * of two output buffers. A caller dequeues the input buffer, fills and queues it, then dequeues an
 * output buffer, where the bytes are decoded into a single-event CuesSubtitle. The state field
 * enforces that order, and only one sample is in flight at a time. Output buffers return to the
 * pool when the caller releases them.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueDecoder;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.common.collect.ImmutableList;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.util.Assertions;

public final class CuesDecoder implements SubtitleDecoder {
  /**
   * A subtitle with exactly one event: its cues start at timeUs and never end.
   */
  public static final class CuesSubtitle implements Subtitle {
    private final long timeUs;
    private final ImmutableList<Cue> cues;

    public CuesSubtitle(long timeUs, ImmutableList<Cue> cues) {
      this.timeUs = timeUs;
      this.cues = cues;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
      // For example, with timeUs 5000, getCues(4999) is empty and getCues(5000) returns the cues.
      return timeUs >= this.timeUs ? cues : ImmutableList.of();
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
      // Index 0 is the only event, so it is "next" only while still ahead of the query time;
      // otherwise -1 signals none.
      return this.timeUs > timeUs ? 0 : -1;
    }

    @Override
    public long getEventTime(int index) {
      Assertions.checkArgument(index == 0);
      return timeUs;
    }

    @Override
    public int getEventTimeCount() {
      return 1;
    }
  }

  /**
   * Lets the caller hold one decoded buffer while another is produced; when both are out,
   * dequeueOutputBuffer returns null.
   */
  private static final int OUTPUT_BUFFER_COUNT = 2;
  private static final int STATE_IDLE = 0;
  private static final int STATE_DECODING = 1;
  private static final int STATE_READY = 2;

  private final CueDecoder cueParser;
  private final SubtitleInputBuffer inputBuffer;
  private final Deque<SubtitleOutputBuffer> availableBuffers;
  /**
   * Cycles IDLE, then DECODING once the input is handed out, then READY once queued, then back to
   * IDLE after output.
   */
  private int state;
  private boolean released;

  public CuesDecoder() {
    cueParser = new CueDecoder();
    inputBuffer = new SubtitleInputBuffer();
    availableBuffers = new ArrayDeque<>();

    for (int i = 0; i < OUTPUT_BUFFER_COUNT; i++) {
      // Each buffer's release() sends it back to this decoder's pool instead of discarding it.
      availableBuffers.addFirst(
          new SubtitleOutputBuffer() {
            @Override
            public void release() {
              recycleBuffer(this);
            }
          });
    }

    state = STATE_IDLE;
  }

  private void recycleBuffer(SubtitleOutputBuffer buffer) {
    // Guards against returning more buffers than were created, or the same buffer twice.
    Assertions.checkState(availableBuffers.size() < OUTPUT_BUFFER_COUNT);
    Assertions.checkArgument(!availableBuffers.contains(buffer));
    buffer.clear();
    availableBuffers.addFirst(buffer);
  }

  @Nullable
  @Override
  public SubtitleInputBuffer dequeueInputBuffer() throws SubtitleDecoderException {
    Assertions.checkState(!released);
    // The single input buffer is already out or awaiting decode, so the caller must wait.
    if (state != STATE_IDLE) {
      return null;
    }
    state = STATE_DECODING;
    return inputBuffer;
  }

  @Override
  public void queueInputBuffer(SubtitleInputBuffer inputBuffer) throws SubtitleDecoderException {
    Assertions.checkState(!released);
    Assertions.checkState(state == STATE_DECODING);
    // Only the decoder's own input buffer may be queued back.
    Assertions.checkArgument(this.inputBuffer == inputBuffer);
    state = STATE_READY;
  }

  @Nullable
  @Override
  public SubtitleOutputBuffer dequeueOutputBuffer() throws SubtitleDecoderException {
    Assertions.checkState(!released);
    // Nothing is decoded until an input is queued and a pooled buffer is free.
    if (state != STATE_READY || availableBuffers.isEmpty()) {
      return null;
    }
    SubtitleOutputBuffer outputBuffer = availableBuffers.removeFirst();
    if (inputBuffer.isEndOfStream()) {
      outputBuffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
    } else {
      // Decodes the whole backing array of the input data into cues.
      ImmutableList<Cue> cues =
          cueParser.decode(Assertions.checkNotNull(inputBuffer.data).array());
      CuesSubtitle cuesSubtitle = new CuesSubtitle(inputBuffer.timeUs, cues);
      // Uses the sample time as both output time and event time, with no subsample offset.
      outputBuffer.setContent(inputBuffer.timeUs, cuesSubtitle, 0L);
    }
    // Clearing the input lets the same buffer be handed out again on the next dequeueInputBuffer.
    inputBuffer.clear();
    state = STATE_IDLE;
    return outputBuffer;
  }

  @Override
  public void flush() {
    Assertions.checkState(!released);
    // Drops any pending input; output buffers already handed out stay with the caller until
    // released.
    inputBuffer.clear();
    state = STATE_IDLE;
  }

  @Override
  public void release() {
    // Only sets the flag, after which every method that checks it fails its assertion.
    released = true;
  }

  @Override
  public void setPositionUs(long positionUs) {
    // Do nothing.
  }

  @Override
  public String getName() {
    return "ExoplayerCuesDecoder";
  }
}
