/*
 * Base for track renderers that judge format support by MIME type and expose the track clock as
 * their playback clock. Enabling resets the codec-support helper and tells the clock that this
 * track type was enabled at position zero. Starting and stopping only toggle the started flag, and
 * replacing the stream records the new offset in offsetUs. Format support first rejects MIME types
 * of another track type. It then checks primary and secondary types against the helper, each time
 * using the matching override in place of the format's own type when one is set.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * Base class for renderers.
 */
@ApiLevel(18)
public abstract class TrackRendererBase extends AbstractTrackRenderer {

    /**
     * The same object is also returned by getClock, so the renderer's clock and the clock notified
     * in onEnable are always one instance.
     */
    public final TrackClock sampleStream;
    public final CodecSupport formatSupport;
    public final MimeTypeOverrides formatOverride;
    public boolean started;
    /**
     * Holds the offset from the latest onStreamReplaced call. It is public so that subclasses and
     * callers can read it, since this class never does.
     */
    public long offsetUs;

    public TrackRendererBase(int trackType, CodecSupport formatSupport, TrackClock sampleStream, MimeTypeOverrides formatOverride) {
        super(trackType);
        this.formatSupport = formatSupport;
        this.sampleStream = sampleStream;
        this.formatOverride = formatOverride;
    }

    @Override
    public final void onEnable(boolean joining, boolean mayRenderStreamInEnded) {
        formatSupport.reset();
        // The enable position is always passed as 0, whatever playback position the renderer is
        // joining at.
        sampleStream.onTrackEnabled(getTrackType(), 0L);
    }

    @Override
    public final void onStop()  {
        started = false;
    }

    @Override
    public final boolean isReady() {
        return isStreamReady();
    }

    @Override
    public void onStart() throws ExoPlaybackException {
        started = true;
    }

    @Override
    public void onStreamReplaced(MediaBuffer[] formats, long positionUs, long offsetUs) {
        this.offsetUs = offsetUs;
    }

    /**
     * Reports 0 for another track type, 4 when the (possibly overridden) MIME type is supported, else 1.
     */
    @Override
    public final int getFormatSupport(MediaBuffer format) {
        String primaryMimeType = format.mimeType;
        if (MimeTypeHelper.getTrackType(primaryMimeType) != getTrackType()) {
            return Capabilities.create(0);
        }

        // A primary type is checked under primaryOverride when that is set, else under its own
        // MIME type. An unsupported primary type does not return here but falls through to the
        // secondary check below.
        if (MimeTypeHelper.isPrimaryType(primaryMimeType)
                && formatSupport.isSupported(formatOverride.primaryOverride == null ?
                primaryMimeType : formatOverride.primaryOverride)) {
            return Capabilities.create(4);
        }

        // A type that is not secondary gets 1 here. So does a primary type whose support check
        // failed, unless it is also secondary.
        if (!MimeTypeHelper.isSecondaryType(primaryMimeType)) {
            return Capabilities.create(1);
        }

        // Example: for a secondary type with secondaryOverride set, only the override string is
        // checked, so the result is 4 exactly when the override is supported and 1 otherwise.
        return formatSupport.isSupported(formatOverride.secondaryOverride == null ?
                primaryMimeType : formatOverride.secondaryOverride) ? Capabilities.create(4) : Capabilities.create(1);

    }

    @Override
    public final PlaybackClock getClock() {
        return sampleStream;
    }
}
