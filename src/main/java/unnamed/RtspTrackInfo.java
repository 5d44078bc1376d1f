package unnamed;

import android.net.Uri;

import androidx.annotation.VisibleForTesting;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.common.collect.ImmutableList;
import com.google.android.exoplayer2.util.UriUtil;
import com.google.android.exoplayer2.util.Util;
import com.google.common.base.Preconditions;

/**
 * Stores the information from an RTSP URL line. RTSP URL lines have the following format:
 *
 * <pre>{@code
 * URL_LINE = KEY_VALUE_PAIR[;KEY_VALUE_PAIR]*
 * }</pre>
 *
 * <p>URL lines have three fields relevant to track-level information:
 *
 * <ul>
 * <li>{@code url}: the track level URL. This field is required.
 * <li>{@code seq} (optional): the RTP sequence number of the first packet to receive from this
 *     track.
 * <li>{@code rtptime} (optional): the timestamp (in RTP scale) to associate with the first packet
 *     from this track.
 * </ul>
 *
 * <p>For instance, the following is a URL line with two tracks, both specified with a base URL of
 * {@code rtsp://server/media}:
 *
 * <pre>{@code
 * url=trackUrl1;seq=65545;rtptime=50000, url=subDir/trackUrl2;seq=73;rtptime=60000
 * }</pre>
 */
public final class RtspTrackInfo {

  public final long rtpTime;
  public final int sequence;
  public final Uri uri;

  private RtspTrackInfo(long rtpTime, int sequence, Uri uri) {
    this.rtpTime = rtpTime;
    this.sequence = sequence;
    this.uri = uri;
  }

  /**
   * Parses a URL line into a list of {@link RtspTrackInfo RtspTrackInfos}.
   *
   * @param urlLine The original URL line.
   * @param baseUri The URI used by the client to send all requests.
   * @return A list of RTSP tracks parsed from the URL line.
   * @throws ParserException If the URL line has an invalid argument.
   */
  public static ImmutableList<RtspTrackInfo> parseManifest(String urlLine, Uri baseUri)
      throws ParserException {
    // The builder keeps tracks in the order they appear in the line.
    ImmutableList.Builder<RtspTrackInfo> tracks = new ImmutableList.Builder<>();
    for (String trackInfo : Util.split(urlLine, ",")) {
      String[] parameters = Util.split(trackInfo, ";");
      Uri uri = null;
      int sequence = C.INDEX_UNSET;
      // unset timestamp marker
      long rtpTime = C.TIME_UNSET;
      for (String parameter : parameters) {
        try {
          // Any exception here, including the unknown-key one thrown below, is rethrown with the
          // whole parameter as its message.
          String[] parameterPair = Util.splitAtFirst(parameter, "=");
          String key = parameterPair[0];
          String value = parameterPair[1];
          switch (key) {
            case "url":
              uri = resolveUri(value, baseUri);
              break;
            case "seq":
              sequence = Integer.parseInt(value);
              break;
            case "rtptime":
              rtpTime = Long.parseLong(value);
              break;
            default:
              throw ParserException.createForMalformedManifest(/* message= */ key, /* cause= */ null);
          }
        } catch (Exception e) {
          throw ParserException.createForMalformedManifest(/* message= */ parameter, e);
        }
      }
      // Each track needs a url with a scheme and at least one of seq or rtptime. "url=a;seq=5"
      // passes, while "url=a" alone is rejected.
      if (uri == null
          || uri.getScheme() == null
          || (sequence == C.INDEX_UNSET && rtpTime == C.TIME_UNSET)) {
        throw ParserException.createForMalformedManifest(/* message= */ trackInfo, /* cause= */ null);
      }
      tracks.add(new RtspTrackInfo(rtpTime, sequence, uri));
    }
    return tracks.build();
  }

  /* Converts a relative RTSP uri string to an absolute one. */
  @VisibleForTesting
  public static Uri resolveUri(String uri, Uri baseUri) {
    // Only a base URI with the rtsp scheme is accepted.
    Preconditions.checkArgument(Preconditions.checkNotNull(baseUri.getScheme()).equals("rtsp"));
    Uri parsedTrackUri = Uri.parse(uri);
    if (parsedTrackUri.isAbsolute()) {
      // This is an absolute URI that stands on its own.
      return parsedTrackUri;
    }

    // Try the string as an absolute URI that is missing its scheme.
    Uri trackUriWithScheme =
        Uri.parse(uri.length() != 0 ? "rtsp://".concat(uri) : new String("rtsp://"));
    String baseString = baseUri.toString();
    // Ensure that the host values are matching in both, otherwise, this URI is a relative URI with
    // a path.
    if (Preconditions.checkNotNull(trackUriWithScheme.getHost()).equals(baseUri.getHost())) {
      return trackUriWithScheme;
    }

    return baseString.endsWith("/")
        ? UriUtil.resolveToUri(baseString, uri)
        : UriUtil.resolveToUri(baseString + "/", uri);
  }
}
