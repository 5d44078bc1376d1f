package unnamed;

import android.content.Context;

/**
 * Every createDataSource() call wraps a new upstream source in a DefaultMediaDataSource bound to
 * the application context.
 */
@Deprecated
public final class CacheDataSourceFactory implements MediaDataSource.Factory {
    private final Context appContext;
    @NonNull2
    private final TransferListener cacheSink;
    private final MediaDataSource.Factory upstreamFactory;

    public CacheDataSourceFactory(Context context) {
        this(context, (String) null, (TransferListener) null);
    }

    public CacheDataSourceFactory(Context context, @NonNull2 String userAgent) {
        this(context, userAgent, (TransferListener) null);
    }

    public CacheDataSourceFactory(Context context, @NonNull2 String userAgent, @NonNull2 TransferListener listener) {
        // The user agent, null allowed, goes to a new HttpMediaDataSource.Factory used as
        // upstream.
        this(context, listener, new HttpMediaDataSource.Factory().setUserAgent(userAgent));
    }

    public CacheDataSourceFactory(Context context, MediaDataSource.Factory upstreamFactory) {
        this(context, (TransferListener) null, upstreamFactory);
    }

    public CacheDataSourceFactory(Context context, @NonNull2 TransferListener listener, MediaDataSource.Factory upstreamFactory) {
        // Keeps the application context, not the caller's, so an activity is not held past its
        // lifetime.
        this.appContext = context.getApplicationContext();
        this.cacheSink = listener;
        this.upstreamFactory = upstreamFactory;
    }

    @Override
    public DefaultMediaDataSource createDataSource() {
        DefaultMediaDataSource dataSource = new DefaultMediaDataSource(this.appContext, this.upstreamFactory.createDataSource());
        // The listener is optional and is attached only when one was given.
        if (this.cacheSink != null) {
            dataSource.addTransferListener(this.cacheSink);
        }

        return dataSource;
    }
}
