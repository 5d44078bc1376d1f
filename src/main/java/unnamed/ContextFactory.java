/*
 * Builds an optional FrameSource from a SourceConfig and Context; the shared factory constant
 * delegates to FrameSourceFactory.create.
 */
package unnamed;

import androidx.annotation.Nullable;

import android.content.Context;
import androidx.annotation.NonNull;

public interface ContextFactory
{
    @Nullable
    FrameSource create(@NonNull SourceConfig config, @NonNull Context context);

    final ContextFactory factory= FrameSourceFactory::create;

}
