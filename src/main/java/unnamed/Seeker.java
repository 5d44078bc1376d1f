package unnamed;

import com.google.android.exoplayer2.extractor.SeekMap;

/**
 * A seek map that can also tell the media time at a byte position of the stream.
 */
public interface Seeker extends SeekMap {

    /**
     * The media time, in microseconds, of the data at the given byte position.
     */
    long getTimeForPosition(long position);

    /**
     * The byte position where the media data ends, or -1 when it is not known.
     */
    long getDataEndPosition();
}
