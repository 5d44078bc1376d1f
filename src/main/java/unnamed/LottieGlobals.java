/*
 * Keeps static state for timing nested trace sections, and lazily builds one shared network cache
 * and one shared fetcher. beginSection pushes a name and a start time onto a fixed-size stack and
 * opens a system trace section. endSection must then be called with the same name in reverse
 * order; it pops the entry and returns the elapsed milliseconds. The provider setters are read
 * only when the shared cache or fetcher is first built, so they must be called before the first
 * getNetworkCache or getFileCache call.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.RestrictTo;

import java.io.File;
import androidx.annotation.NonNull;
import android.os.Trace;

import com.airbnb.lottie.network.DefaultLottieNetworkFetcher;
import com.airbnb.lottie.network.LottieNetworkCacheProvider;
import com.airbnb.lottie.network.LottieNetworkFetcher;
import com.airbnb.lottie.network.NetworkCache;
import com.airbnb.lottie.network.NetworkFetcher;

@RestrictTo(RestrictTo.Scope.LIBRARY)

public class LottieGlobals {

    public static final String TAG = "LOTTIE";

    public static boolean debugFlag = false;

    private static final int MAX_TRACE_DEPTH = 20;
    private static boolean traceEnabled;
    private static int traceSkipCount;
    private static int traceDepth;
    private static String[] traceSectionNames;
    private static long[] traceStartTimes;
    private static volatile NetworkFetcher fileCache;
    private static volatile NetworkCache networkCache;
    private static LottieNetworkFetcher fileCacheProvider;
    private static LottieNetworkCacheProvider networkCacheProvider;

    private LottieGlobals() {
    }

    public static void beginSection(String section) {
        if (!traceEnabled) {
            return;
        }
        // Once 20 sections are open, a new section is not recorded; the skip count makes each
        // matching endSection return 0 without popping the stack.
        if (traceDepth == MAX_TRACE_DEPTH) {
            traceSkipCount++;
            return;
        }
        traceSectionNames[traceDepth] = section;
        traceStartTimes[traceDepth] = System.nanoTime();
        Trace.beginSection(section);
        traceDepth++;
    }

    /**
     * Gets duration since beginSection call in milliseconds.
     */
    public static float endSection(String section) {
        // Checked before traceEnabled, so skipped sections are balanced off first.
        if (traceSkipCount > 0) {
            traceSkipCount--;
            return 0;
        }
        if (!traceEnabled) {
            return 0;
        }
        traceDepth--;
        if (traceDepth == -1) {
            throw new IllegalStateException("Can't end trace section. There are none.");
        }
        // Names must close in last-in, first-out order; ending an outer section while an inner one
        // is open throws here.
        if (!section.equals(traceSectionNames[traceDepth])) {
            throw new IllegalStateException("Unbalanced trace call " + section + ". Expected " + traceSectionNames[traceDepth] + ".");
        }
        Trace.endSection();
        // Divides the nanoseconds by 1,000,000; a span of 2,500,000 ns returns 2.5.
        return (System.nanoTime() - traceStartTimes[traceDepth]) / 1000000f;
    }

    @NonNull
    public static NetworkCache getNetworkCache(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        if (networkCache == null) {
            synchronized (NetworkCache.class) {
                if (networkCache == null) {
                    // The default provider puts the cache in a lottie_network_cache folder under
                    // the cache directory of the application context, not of the context passed
                    // in.
                    networkCache = new NetworkCache(networkCacheProvider == null ? new LottieNetworkCacheProvider() {
                        @NonNull
                        @Override
                        public File getCacheDir() {
                            return new File(appContext.getCacheDir(), "lottie_network_cache");
                        }
                    } : networkCacheProvider);
                }
            }
        }
        return networkCache;
    }

    @NonNull
    public static NetworkFetcher getFileCache(@NonNull Context context) {
        if (fileCache == null) {
            synchronized (NetworkFetcher.class) {
                if (fileCache == null) {
                    // Builds the network cache first if it does not exist yet, so this call can
                    // take the NetworkCache.class lock while holding the NetworkFetcher.class
                    // lock.
                    fileCache = new NetworkFetcher(getNetworkCache(context), fileCacheProvider == null ? new DefaultLottieNetworkFetcher() : fileCacheProvider);
                }
            }
        }
        return fileCache;
    }

    public static void setNetworkCacheProvider(LottieNetworkCacheProvider cacheProvider) {
        networkCacheProvider = cacheProvider;
    }

    public static void setFileCacheProvider(LottieNetworkFetcher fileCacheProvider) {
        LottieGlobals.fileCacheProvider = fileCacheProvider;
    }

    public static void setTraceEnabled(boolean traceEnabled) {
        // The early return makes repeated calls with the same value do nothing; new arrays are
        // allocated each time tracing switches from off to on.
        if (LottieGlobals.traceEnabled == traceEnabled) {
            return;
        }
        LottieGlobals.traceEnabled = traceEnabled;
        if (LottieGlobals.traceEnabled) {
            traceSectionNames = new String[MAX_TRACE_DEPTH];
            traceStartTimes = new long[MAX_TRACE_DEPTH];
        }
    }
}
