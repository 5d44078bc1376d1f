/*
 * Builds the list of files to download for an HLS stream by extending ExoPlayer's
 * SegmentDownloader. getSegments collects one DataSpec per media playlist: every listed playlist
 * for a multivariant playlist, or the playlist's own URI otherwise. It then loads each media
 * playlist and emits the playlist itself, followed by its initialization segments, encryption keys
 * and media segments. A set shared across all playlists makes sure each resolved key URI is
 * emitted only once.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.offline.SegmentDownloader;
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.ParsingLoadable;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.UriUtil;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A downloader for HLS streams.
 */
public final class HlsSegmentDownloader extends SegmentDownloader<HlsPlaylist> {

    public HlsSegmentDownloader(MediaItem mediaItem, CacheDataSource.Factory cacheDataSourceFactory) {
        // Runnable::run executes download work on the calling thread.
        this(mediaItem, cacheDataSourceFactory, /* executor= */ Runnable::run);
    }

    public HlsSegmentDownloader(
            MediaItem mediaItem,
            CacheDataSource.Factory cacheDataSourceFactory,
            Executor executor) {
        // Defaults to the standard HlsPlaylistParser.
        this(mediaItem, new HlsPlaylistParser(), cacheDataSourceFactory, executor);
    }

    public HlsSegmentDownloader(
            MediaItem mediaItem,
            ParsingLoadable.Parser<HlsPlaylist> manifestParser,
            CacheDataSource.Factory cacheDataSourceFactory,
            Executor executor) {
        super(mediaItem, manifestParser, cacheDataSourceFactory, executor);
    }

    @Override
    public List<SegmentDownloader.Segment> getSegments(
            DataSource dataSource, HlsPlaylist playlist, boolean allowIncompleteList)
            throws IOException, InterruptedException {
        ArrayList<DataSpec> mediaPlaylistDataSpecs = new ArrayList<>();
        if (playlist instanceof HlsMultivariantPlaylist) {
            HlsMultivariantPlaylist multivariantPlaylist = (HlsMultivariantPlaylist) playlist;
            addSegmentUris(multivariantPlaylist.mediaPlaylistUrls, mediaPlaylistDataSpecs);
        } else {
            // A lone media playlist is treated as a single-entry list built from its base URI.
            mediaPlaylistDataSpecs.add(SegmentDownloader.getCompressibleDataSpec(Uri.parse(playlist.baseUri)));
        }

        ArrayList<SegmentDownloader.Segment> segments = new ArrayList<>();
        // Shared by all media playlists, so a key reused across variants is downloaded once.
        HashSet<Uri> seenEncryptionKeyUris = new HashSet<>();
        for (DataSpec mediaPlaylistDataSpec : mediaPlaylistDataSpecs) {
            // The playlist file itself is added at start time 0 before it is loaded, so it is
            // included even when loading it fails below.
            segments.add(new SegmentDownloader.Segment(0, mediaPlaylistDataSpec));
            HlsMediaPlaylist mediaPlaylist;
            try {
                mediaPlaylist = (HlsMediaPlaylist) getManifest(dataSource, mediaPlaylistDataSpec, allowIncompleteList);
            } catch (IOException e) {
                // With allowIncompleteList, a playlist that fails to load is skipped and the
                // others continue; otherwise the IOException ends the whole call.
                if (allowIncompleteList) {
                    continue;
                } else {
                    throw e;
                }
            }
            HlsMediaPlaylist.Segment lastInitSegment = null;
            List<HlsMediaPlaylist.Segment> hlsSegments = mediaPlaylist.segments;
            for (int j = 0; j < hlsSegments.size(); j++) {
                HlsMediaPlaylist.Segment segment = hlsSegments.get(j);
                HlsMediaPlaylist.Segment initSegment = segment.initializationSegment;
                // Compared by reference: consecutive segments sharing one init segment add it
                // once, but a sequence A, B, A adds A again.
                if (initSegment != null && initSegment != lastInitSegment) {
                    lastInitSegment = initSegment;
                    addPlaylistSegment(mediaPlaylist, initSegment, seenEncryptionKeyUris, segments);
                }
                addPlaylistSegment(mediaPlaylist, segment, seenEncryptionKeyUris, segments);
            }
        }
        return segments;
    }

    private void addSegmentUris(List<Uri> uris, List<DataSpec> dataSpecs) {
        for (int i = 0; i < uris.size(); i++) {
            dataSpecs.add(SegmentDownloader.getCompressibleDataSpec(uris.get(i)));
        }
    }

    private void addPlaylistSegment(
            HlsMediaPlaylist mediaPlaylist,
            HlsMediaPlaylist.Segment segment,
            HashSet<Uri> seenEncryptionKeyUris,
            ArrayList<SegmentDownloader.Segment> out) {
        String baseUri = mediaPlaylist.baseUri;
        // Absolute start: playlist startTimeUs 1000000 plus relativeStartTimeUs 4000000 gives
        // 5000000.
        long startUs = mediaPlaylist.startTimeUs + segment.relativeStartTimeUs;
        String fullEncryptionKeyUri = segment.fullSegmentEncryptionKeyUri;
        if (fullEncryptionKeyUri != null) {
            Uri keyUri = UriUtil.resolveToUri(baseUri, fullEncryptionKeyUri);
            // HashSet.add returns false for a URI already present, so a key is added only the
            // first time and always before the segment that uses it.
            if (seenEncryptionKeyUris.add(keyUri)) {
                out.add(new SegmentDownloader.Segment(startUs, SegmentDownloader.getCompressibleDataSpec(keyUri)));
            }
        }
        // Relative segment URLs resolve against the media playlist's base URI.
        Uri segmentUri = UriUtil.resolveToUri(baseUri, segment.url);
        DataSpec dataSpec =
                new DataSpec(segmentUri, segment.byteRangeOffset, segment.byteRangeLength);
        out.add(new SegmentDownloader.Segment(startUs, dataSpec));
    }
}
