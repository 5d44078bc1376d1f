/*
 * Reads RTP packets over UDP by wrapping a UdpDataSource behind the StreamResponse interface.
 * Open, read, URI lookup and transfer listeners pass straight to the wrapped source. Close also
 * closes the fallback source, if one was set. The local UDP port drives both getStatusCode and the
 * transport string built by getPath. While no port is set, that value is C.INDEX_UNSET and getPath
 * fails its state check. A socket read timeout ends the stream instead of raising an error.
 */
package unnamed;

import androidx.annotation.Nullable;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.UdpDataSource;
import com.google.common.primitives.Ints;

import java.io.IOException;
import java.util.Map;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Assertions;

/** A UDP data source for RTP packets. */
public final class RtpDataSource implements StreamResponse {

  /**
   * Filled with the local port and the next port up, so port 5000 gives client_port=5000-5001.
   */
  private static final String TRANSPORT_FORMAT = "RTP/AVP;unicast;client_port=%d-%d";

  private final UdpDataSource udpDataSource;

  @Nullable
  private RtpDataSource fallbackSource;


  public RtpDataSource(long socketTimeout) {

    // Ints.checkedCast throws IllegalArgumentException if the timeout does not fit in an int.
    udpDataSource =
        new UdpDataSource(UdpDataSource.DEFAULT_MAX_PACKET_SIZE, Ints.checkedCast(socketTimeout));



  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    return udpDataSource.open(dataSpec)  ;
  }

  @Override
  public void close() {
    udpDataSource.close();
    RtpDataSource fallbackSource = this.fallbackSource;
    if (fallbackSource != null) {
      fallbackSource.close();
    }
  }

  @Override
  @Nullable
  public Uri getUri() {
    return udpDataSource.getUri();
  }

  @Override
  @Nullable
  public RtspMessageChannel.MessageListener getMetadata() {
    // No metadata listener is provided, so this always returns null.
    return null;
  }

  @Override
  public String getPath() {
    // Uses the same port value that getStatusCode reports, so the string can only be built once
    // the UDP socket has a local port.
    int localPort = getStatusCode();
    Assertions.checkState(localPort != C.INDEX_UNSET);
    return Util.formatInvariant(TRANSPORT_FORMAT, localPort, localPort + 1);
  }

  public void setFallbackSource(RtpDataSource fallbackSource) {
    // A source cannot be its own fallback, since close would then call itself without end.
    Assertions.checkArgument(this != fallbackSource);
    this.fallbackSource = fallbackSource;
  }

  @Override
  public int getStatusCode() {
    int localPort = udpDataSource.getLocalPort();
    // The UDP layer's unset-port marker is mapped to C.INDEX_UNSET, the value getPath checks
    // against.
    return localPort == UdpDataSource.UDP_PORT_UNSET ? C.INDEX_UNSET : localPort;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    try {
      return udpDataSource.read(buffer, offset, readLength);
    } catch (UdpDataSource.UdpDataSourceException e) {// 原因码 2002 视为输入结束
      // Only the timeout reason is turned into end of input; every other UDP failure is rethrown
      // unchanged.
      if (e.reason == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT) {
        return C.RESULT_END_OF_INPUT;
      }
      throw e;
    }
  }

  @Override
  public void addTransferListener(TransferListener transferListener) {
    udpDataSource.addTransferListener(transferListener);
  }

  @Override
  public Map getResponseHeaders() {
    return EmptyMapUtils.getEmptyMap(this);
  }
}
