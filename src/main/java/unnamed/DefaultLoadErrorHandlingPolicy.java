/*
 * Implements ExoPlayer's LoadErrorHandlingPolicy. Six HTTP status codes trigger a location or
 * track fallback. Other retryable errors wait one more second per failure, up to five seconds. The
 * minimum retry count comes from the constructor or from a per-data-type default.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.Loader;

import java.io.FileNotFoundException;
import java.io.IOException;

public class DefaultLoadErrorHandlingPolicy implements LoadErrorHandlingPolicy
{
    public static final long DEFAULT_BLACKLIST_DURATION_MS = 60000L;
    /**
     * Deprecated alias that keeps the same 60000 ms value as DEFAULT_BLACKLIST_DURATION_MS.
     */
    @Deprecated
    public static final long DEFAULT_TRACK_BLACKLIST_MS = DEFAULT_BLACKLIST_DURATION_MS;
    public static final long DEFAULT_LOCATION_BLACKLIST_MS = 300000L;
    public static final int DEFAULT_MIN_RETRY_COUNT = 3;
    public static final int DEFAULT_RETRY_COUNT_SPECIAL = 6;
    /**
     * -1 marks that no retry count was given; passing -1 to the constructor acts the same as the
     * no-argument constructor.
     */
    private static final int DEFAULT_RETRY_COUNT_UNSET = -1;
    private final int minimumLoadableRetryCount;

    public DefaultLoadErrorHandlingPolicy()
    {
        this(DEFAULT_RETRY_COUNT_UNSET);
    }

    public DefaultLoadErrorHandlingPolicy(int minimumLoadableRetryCount)
    {
        this.minimumLoadableRetryCount = minimumLoadableRetryCount;
    }

    @Override
    @Nullable
    public FallbackSelection getFallbackSelectionFor(FallbackOptions fallbackOptions, LoadErrorInfo loadErrorInfo)
    {
        // Any exception other than one of the fatal status codes gets null, meaning no fallback is
        // chosen.
        if (!isFatalHttpError(loadErrorInfo.exception)) {
            return null;
        }

        // The location fallback is checked first, so it wins when both are allowed. It is excluded
        // for 300 s; the track fallback for 60 s.
        if (fallbackOptions.isFallbackAvailable(FALLBACK_TYPE_LOCATION)) {
            return new FallbackSelection(FALLBACK_TYPE_LOCATION, DEFAULT_LOCATION_BLACKLIST_MS);
        }

        if (fallbackOptions.isFallbackAvailable(FALLBACK_TYPE_TRACK)) {
            return new FallbackSelection(FALLBACK_TYPE_TRACK, DEFAULT_BLACKLIST_DURATION_MS);
        }
        return null;
    }

    @Override
    public int getMinimumLoadableRetryCount(int dataType)
    {
        if (minimumLoadableRetryCount == DEFAULT_RETRY_COUNT_UNSET) {
            // Progressive live data gets 6 retries; every other type gets 3.
            return dataType == C.DATA_TYPE_MEDIA_PROGRESSIVE_LIVE ? DEFAULT_RETRY_COUNT_SPECIAL : DEFAULT_MIN_RETRY_COUNT;
        }
        // A count given to the constructor applies to every data type, progressive live included.
        return minimumLoadableRetryCount;
    }

    @Override
    public long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo)
    {
        IOException ioException = loadErrorInfo.exception;
        if (
            (ioException instanceof ParserException) ||
            (ioException instanceof FileNotFoundException) ||
            (ioException instanceof HttpDataSource.CleartextNotPermittedException) ||
            (ioException instanceof Loader.UnexpectedLoaderException) ||
            DataSourceException.isCausedByPositionOutOfRange(ioException)
           ) {
            // Returned for errors that a delayed retry would not cure.
            return C.TIME_UNSET;
        }
        // errorCount is 1 on the first failure, so the delay runs 0, 1000, 2000, 3000 and 4000 ms
        // and stays at 5000 ms from the sixth failure on.
        return Math.min((loadErrorInfo.errorCount - 1) * 1000, 5000);
    }

    public boolean isFatalHttpError(IOException ioException)
    {
        // Only InvalidResponseCodeException carries a status code; any other IOException, and
        // null, counts as not fatal here.
        if (!(ioException instanceof HttpDataSource.InvalidResponseCodeException)) {
            return false;
        }

        int responseCode = ((HttpDataSource.InvalidResponseCodeException) ioException).responseCode;
        // 403, 404, 410, 416, 500 and 503 are fatal; e.g. 401 or 502 returns false and gets no
        // fallback.
        return (responseCode == 403) || (responseCode == 404) || (responseCode == 410) ||
               (responseCode == 416) || (responseCode == 500) || (responseCode == 503);
    }

    @Override
    public void onLoadTaskConcluded(long loadTaskId)
    {
        // Keeps the interface's default behaviour unchanged.
        LoadErrorHandlingPolicy.super.onLoadTaskConcluded(loadTaskId);
    }
}
