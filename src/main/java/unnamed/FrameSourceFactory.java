/*
 * Returns null for every request, ignoring both the config and the context it is passed.
 */
package unnamed;

import android.content.Context;

/**
 * The default {@link ContextFactory}: no source has an extended frame source of its own.
 */
public final class FrameSourceFactory {

    public static FrameSource create(SourceConfig config, Context context) {
        return null;
    }
}
