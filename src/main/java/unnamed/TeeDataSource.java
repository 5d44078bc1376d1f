package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;

/**
 * A {@link DataSource} that writes all data read from an upstream {@link DataSource} to a
 * {@link DataSink}.
 * <p>
 * If {@link #open(DataSpec)} fails, the sink will not be closed.
 */
public final class TeeDataSource implements DataSource {

  private final DataSource upstream;
  private final DataSink sink;

  private boolean opened;
  private long bytesRemaining;

  /**
   * @param upstream The upstream {@link DataSource} from which to read.
   * @param sink A {@link DataSink} to which data should be written.
   */
  public TeeDataSource(DataSource upstream, DataSink sink) {
    this.upstream = Assertions.checkNotNull(upstream);
    this.sink = Assertions.checkNotNull(sink);
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return upstream.getResponseHeaders();
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    long dataLength = upstream.open(dataSpec);
    bytesRemaining = dataLength;
    // A zero-length open returns before the sink is opened. opened stays false, and close() will
    // not touch the sink.
    if (dataLength == 0) {
      return 0;
    }

    // When the request length is unbounded (-1) but upstream resolved a length, the sink gets a
    // spec narrowed to that length. For example, -1 with dataLength 1000 becomes 1000 bytes from
    // the start.
    if (dataSpec.length == C.LENGTH_UNSET && dataLength != C.LENGTH_UNSET) {
      dataSpec = dataSpec.subrange(/* position= */ 0, dataLength);
    }
    // This is set before sink.open, so close() still closes the sink if sink.open throws.
    opened = true;
    sink.open(dataSpec);
    return bytesRemaining;
  }

  @Override
  public void close() throws IOException {
    try {
      // The finally block closes the sink even when upstream.close throws.
      upstream.close();
    } finally {
      if (opened) {
        opened = false;
        sink.close();
      }
    }
  }

  @Override
  @Nullable
  public Uri getUri() {
    return upstream.getUri();
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    if (bytesRemaining == 0) {
      // We've already read the whole resource.
      return -1;
    }

    int bytesRead = upstream.read(buffer, offset, readLength);
    if (bytesRead > 0) {
      sink.write(buffer, offset, bytesRead);
      // -1 means the length is unknown. The counter stays -1, and reads continue until upstream
      // returns -1.
      if (bytesRemaining != C.LENGTH_UNSET) {
        bytesRemaining -= bytesRead;
      }
    }
    return bytesRead;
  }

  @Override
  public void addTransferListener(TransferListener transferListener) {
    Assertions.checkNotNull(transferListener);
    upstream.addTransferListener(transferListener);
  }
}
