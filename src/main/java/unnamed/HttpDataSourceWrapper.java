/*
 * Wraps an ExoPlayer DataSource and forwards every call to it, counting the bytes that read
 * delivers and keeping the URI and response headers seen at the last open. open first records the
 * requested URI and clears the headers. Only if the upstream open succeeds does it replace both
 * with what the upstream reports. The byte count keeps growing across opens until resetBytesRead
 * is called.
 */
package unnamed;

import static com.google.android.exoplayer2.util.Assertions.checkNotNull;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import androidx.annotation.Nullable;

public final class HttpDataSourceWrapper implements DataSource {

  private final DataSource upstream;

  /**
   * Running total across every open and read. open and close leave it alone; only resetBytesRead
   * clears it.
   */
  private long bytesRead;

  private Uri dataUri;
  private Map<String, List<String>> responseHeaders;

  public HttpDataSourceWrapper(DataSource dataSource) {
    this.upstream = checkNotNull(dataSource);
    dataUri = Uri.EMPTY;
    responseHeaders = Collections.emptyMap();
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return upstream.getResponseHeaders();
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {

    // Remember what was requested.
    this.dataUri = dataSpec.uri;
    this.responseHeaders = Collections.emptyMap();

    // Let the upstream deal with opening the URI. If this fails, the request is complete and fields
    // retrieved above will be returned via accessors.
    long result = upstream.open(dataSpec);

    // After a successful open, the upstream's reported URI replaces the requested one.
    // checkNotNull throws if the upstream reports none, and the DataSpec's URI then stays stored.
    dataUri = checkNotNull(getUri());
    responseHeaders = getResponseHeaders();

    return result;
  }

  @Override
  public void close() throws IOException {
    // Request is complete. Close the upstream.
    upstream.close();
  }

  @Nullable
  @Override
  public Uri getUri() {
    return upstream.getUri();
  }

  public long getBytesRead() {
    return bytesRead;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    int bytesRead = upstream.read(buffer, offset, readLength);
    // C.RESULT_END_OF_INPUT is a marker, not a count, so it is excluded. For example, reads of 100
    // and 50 bytes followed by end of input leave the total at 150.
    if (bytesRead != C.RESULT_END_OF_INPUT) {
      this.bytesRead += bytesRead;
    }
    return bytesRead;
  }

  @Override
  public void addTransferListener(TransferListener transferListener) {
    checkNotNull(transferListener);
    upstream.addTransferListener(transferListener);
  }

  public Uri getOpenedUri() {
    return dataUri;
  }

  /**
   * Before the first open, or after an open that threw, this is the empty map. close does not
   * clear it, so it outlives the request.
   */
  public Map<String, List<String>> getResponseHeadersSnapshot() {
    return responseHeaders;
  }

  public void resetBytesRead() {
    bytesRead = 0;
  }
}
