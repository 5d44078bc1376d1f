package unnamed;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;

/** Reads packet payloads and writes them to an output. */
public interface PayloadParser {

  /** A factory for creating {@link PayloadParser} instances. */
  interface Factory {
    /** Returns a {@link PayloadParser} for the given format. */
    PayloadParser create(PayloadFormat format);
  }

  /**
   * Moves reading to a new stream position; timeUs is the media time that position maps to.
   */
  void seek(long position, long timeUs);

  /**
   * Takes one packet's payload with its timestamp, sequence number and marker flag; throws
   * ParserException when the payload cannot be parsed.
   */
  void consume(ParsableByteArray data, long timestamp, int sequence, boolean marker)
      throws ParserException;

  /**
   * Binds this parser to the sink it writes to, under the given track id.
   */
  void createTracks(ExtractorOutput output, int trackId);

  /**
   * Sets the timestamp and sequence number that later packets are measured from.
   */
  void onReceivingFirstPacket(long timestamp, int sequence);
}
