/*
 * Static handlers for ExoPlayer ads loader events, where every method takes the listener and its
 * event data and leaves both untouched.
 */
package unnamed;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;

public final class AdsEventStubs {

    public static void onAdsLoaderStarted(AdsLoader.EventListener eventListener) {
        // 什么都不做
    }

    public static void onAdPrepared(AdsLoader.EventListener eventListener, AdPlaybackState adPlaybackState) {
        // 什么都不做
    }

    /**
     * The exception and DataSpec are not rethrown, logged or passed on, so a load error reported
     * here ends at this call.
     */
    public static void onAdLoadError(AdsLoader.EventListener eventListener, AdsMediaSource.AdLoadException ex, DataSpec dataSpec) {
        // 什么都不做
    }

    public static void onAdsLoaderStopped(AdsLoader.EventListener eventListener) {
        // 什么都不做
    }
}
