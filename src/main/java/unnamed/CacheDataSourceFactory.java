/*
 * Creates ExoPlayer data sources that wrap a source from an upstream factory. Every constructor
 * leads to the three-argument form that takes a listener and an upstream factory. The overloads
 * that take a string build a DefaultHttpDataSource.Factory with that user agent as the upstream.
 */
package unnamed;

import androidx.annotation.Nullable;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * Every createDataSource() call wraps a new upstream source in a DefaultDataSource bound to
 * the application context.
 */
@Deprecated
public final class CacheDataSourceFactory implements DataSource.Factory {
    private final Context appContext;
    @Nullable
    private final TransferListener cacheSink;
    private final DataSource.Factory upstreamFactory;

    public CacheDataSourceFactory(Context context) {
        this(context, (String) null, (TransferListener) null);
    }

    public CacheDataSourceFactory(Context context, @Nullable String userAgent) {
        this(context, userAgent, (TransferListener) null);
    }

    public CacheDataSourceFactory(Context context, @Nullable String userAgent, @Nullable TransferListener listener) {
        // The user agent, null allowed, goes to a new HttpDataSource.Factory used as
        // upstream.
        this(context, listener, new DefaultHttpDataSource.Factory().setUserAgent(userAgent));
    }

    public CacheDataSourceFactory(Context context, DataSource.Factory upstreamFactory) {
        this(context, (TransferListener) null, upstreamFactory);
    }

    public CacheDataSourceFactory(Context context, @Nullable TransferListener listener, DataSource.Factory upstreamFactory) {
        // Keeps only the application context, so the factory does not hold a reference to an
        // activity passed in.
        this.appContext = context.getApplicationContext();
        this.cacheSink = listener;
        this.upstreamFactory = upstreamFactory;
    }

    @Override
    public DefaultDataSource createDataSource() {
        // DefaultDataSource picks a source by URI scheme, such as file, asset or content, and uses
        // the upstream source for the remaining URIs, typically network ones.
        DefaultDataSource dataSource = new DefaultDataSource(this.appContext, this.upstreamFactory.createDataSource());
        // The listener is optional, and without it the created sources report no transfer events.
        if (this.cacheSink != null) {
            dataSource.addTransferListener(this.cacheSink);
        }

        return dataSource;
    }
}
