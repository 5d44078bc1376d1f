package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.mp4.TrackEncryptionBox;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Information about a stored segment of the content. */
public final class SegmentInfo {

  /**
   * Represents the kind of a segment.
   *
   */
  @Documented
  @Retention(RetentionPolicy.SOURCE)
  public @interface SourceOnlyMarker {}

  /** The format of a segment. */
  public final Format format;

  /** First frame in this segment. */
  public final long startOffset;

  /**
   * The end bound, as opposed to the first frame in startOffset.
   */
  public final long endOffset;

  public final long timestamp;

  public final int columns;

  public final int rows;

  /** Kind value {@code 0}. */
  public static final int KIND_NONE = 0;

  /** Kind value {@code 1}. */
  public static final int KIND_FULL = 1;

  /**
   * @param columns The number of columns in a segment.
   * @param rows The number of rows in a segment.
   * @param startOffset The first frame in the segment.
   * @param endOffset The end of the segment.
   * @param timestamp The timestamp of the segment.
   * @param format The format of the segment.
   * @param kind The kind. One of {@link #KIND_NONE} or {@link #KIND_FULL}.
   * @param entries The entries in the segment, may be null.
   * @param count The number of entries.
   * @param offsets The offsets for each entry in the segment, may be null.
   * @param sizes The sizes of each entry in the segment, may be null.
   */
  public SegmentInfo(
      int columns,
      int rows,
      long startOffset,
      long endOffset,
      long timestamp,
      Format format,
      @SourceOnlyMarker int kind,
      @Nullable TrackEncryptionBox[] entries,
      int count,
      @Nullable long[] offsets,
      @Nullable long[] sizes) {
    this.columns = columns;
    this.rows = rows;
    this.startOffset = startOffset;
    this.endOffset = endOffset;
    this.timestamp = timestamp;
    this.format = format;
    // The kind is stored unchecked. Nothing here enforces that it is KIND_NONE or KIND_FULL.
    this.flags = kind;
    // The arrays are kept as given, not copied.
    this.entries = entries;
    this.count = count;
    this.offsets = offsets;
    this.sizes = sizes;
  }


  /** Returns a new instance configured with the provided format. */
  public SegmentInfo withFormat(Format newFormat) {
    // Only the format is replaced. The entry, offset and size arrays are passed by reference, so
    // the copy and the original share them.
    return new SegmentInfo(
            columns,
            rows,
            startOffset,
            endOffset,
            timestamp,
            newFormat,
            flags,
            entries,
            count,
            offsets,
            sizes);
  }


  /** The kind of the segment. One of {@link #KIND_NONE}, {@link #KIND_FULL}. */
  @SourceOnlyMarker public final int flags;

  /**
   * Reached only through getEntry, which hides the null case.
   */
  @Nullable
  private final TrackEncryptionBox[] entries;

  public final int count;

  @Nullable
  public final long[] offsets;

  @Nullable
  public final long[] sizes;
  
  /** Returns the {@link TrackEncryptionBox} of the entry at the given index, or null if there are no entries. */
  @Nullable
  public TrackEncryptionBox getEntry(int i) {
    // Returns null only when there are no entries. Otherwise i must lie in the array bounds, or
    // the array access throws.
    return entries == null ? null : entries[i];
  }
}
