package unnamed;

import java.util.Collections;
import java.util.List;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.text.Cue;

/**
 * An implementation of {@link RecordIndex} with a single event time at 0, returning all
 * {@link Cue} entries for any non-negative time.
 */
public final class StaticSubtitle implements RecordIndex {

  private final List<Cue> cues;

  public StaticSubtitle(List<Cue> cues) {
    // This is an unmodifiable view, so later changes to the passed list still show through.
    this.cues = Collections.unmodifiableList(cues);
  }

  @Override
  public List<Cue> findRecords(long timeUs) {
    // A negative time returns an empty list; any other time returns every cue.
    return timeUs >= 0 ? cues : Collections.emptyList();
  }

  @Override
  public long offsetAt(int position) {
    // Only position 0 exists, so any other index fails the assertion.
    Assertions.checkArgument(position == 0);
    return 0;
  }

  @Override
  public int findPosition(long timeUs) {
    // Negative times map to index 0, and all others return -1.
    return timeUs < 0 ? 0 : -1;
  }

  @Override
  public int size() {
    return 1;
  }
}
