package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.util.Util;

/**
 * Holds one renderer configuration and one selection per index. Indexes run from 0 to length - 1,
 * and a null configuration marks an empty index.
 */
public final class SelectionResult {
    public final int length;

    public final RendererConfiguration[] rendererConfigurations;

    public final ExoTrackSelection[] selections;

    public final Tracks tracks;

    @Nullable
    public final Object tag;

    @Deprecated
    public SelectionResult(RendererConfiguration[] rendererConfigurations, ExoTrackSelection[] selections, @Nullable Object tag) {
        this(rendererConfigurations, selections, Tracks.EMPTY, tag);
    }

    public boolean matches(@Nullable SelectionResult other) {
        // Only the selections lengths are compared. other.rendererConfigurations must also reach
        // selections.length, or matchesAt runs past its end.
        if (other == null || other.selections.length != selections.length) {
            return false;
        }
        for (int i = 0; i < selections.length; i++) {
            if (!matchesAt(other, i)) {
                return false;
            }
        }
        return true;
    }

    public boolean matchesAt(@Nullable SelectionResult other, int index) {
        if (other == null) {
            return false;
        }
        RendererConfiguration configuration = rendererConfigurations[index];
        RendererConfiguration otherConfiguration = other.rendererConfigurations[index];
        return Util.areEqual(configuration, otherConfiguration)
                && Util.areEqual(selections[index], other.selections[index]);
    }

    public boolean hasElementAt(int index) {
        return rendererConfigurations[index] != null;
    }

    public SelectionResult(
            RendererConfiguration[] rendererConfigurations,
            ExoTrackSelection[] selections,
            Tracks tracks,
            @Nullable Object tag) {
        this.rendererConfigurations = rendererConfigurations;
        // selections is copied, but rendererConfigurations is kept by reference, so later writes to
        // the caller's rendererConfigurations array show up here.
        this.selections = selections.clone();
        this.tracks = tracks;
        this.tag = tag;
        this.length = rendererConfigurations.length;
    }
}
