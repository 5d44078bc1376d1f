package unnamed;

import android.os.SystemClock;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

/**
 * Helper methods for building track selections.
 */
public final class TrackSelectionUtil {


    private TrackSelectionUtil() {
    }

    /**
     * Disables or enables a renderer and applies an optional override for it.
     *
     * @param parametersBuilder               The parameters to start from.
     * @param rendererIndex                   The renderer index.
     * @param trackGroups                     The {@link TrackGroupArray} for which to apply the override.
     * @param isDisabled                      Whether the renderer should be disabled.
     * @param overrideSelection               The override to apply, or {@code null} to apply none.
     * @return The updated parameters.
     */
    public static DefaultTrackSelector.Parameters applyOverride(
            DefaultTrackSelector.Parameters parametersBuilder,
            int rendererIndex,
            TrackGroupArray trackGroups,
            boolean isDisabled,
            @Nullable2 DefaultTrackSelector.SelectionOverride overrideSelection) {
        DefaultTrackSelector.Parameters.Builder parameters =
                parametersBuilder
                        .buildUpon()
                        .clearSelectionOverrides(rendererIndex)
                        .setRendererDisabled(rendererIndex, isDisabled);
        // With a null override, only the steps above apply to the renderer.
        if (overrideSelection != null) {
            parameters.setSelectionOverride(rendererIndex, trackGroups, overrideSelection);
        }
        return parameters.build();
    }

    /**
     * Creates track selections for the given definitions. The first definition with more than
     * one track is built by {@code factory}; the others get a fixed selection.
     *
     * @param definitions An array of track selection definitions.
     * @param factory     The factory for the first adaptive definition.
     * @return The created selections, {@code null} where a definition is {@code null}.
     */
    public static ExoTrackSelection[] createTrackSelections(
            ExoTrackSelection.Definition[] definitions, TrackSelectionFactory factory) {
        // A null definition leaves a null entry. Only the first definition with more than one
        // track goes to the factory, and every other one gets a fixed selection of its tracks[0].
        // For example, track counts [1, 3, 2] give fixed, factory, fixed.
        ExoTrackSelection[] selections = new ExoTrackSelection[definitions.length];
        boolean seenAdaptiveSelection = false;
        for (int i = 0; i < definitions.length; i++) {
            ExoTrackSelection.Definition definition = definitions[i];
            if (definition == null) {
                continue;
            }
            if (definition.tracks.length > 1 && !seenAdaptiveSelection) {
                seenAdaptiveSelection = true;
                selections[i] = factory.create(definition);
            } else {
                selections[i] =
                        new IndexedChunkRequest(
                                definition.group, definition.tracks[0], definition.type);
            }
        }
        return selections;
    }

    /**
     * Creates a track selection for a definition.
     */
    public interface TrackSelectionFactory {

        /**
         * Creates a {@link ExoTrackSelection}.
         *
         * @param definition The track selection definition for the track.
         * @return The created selection.
         */
        ExoTrackSelection create(ExoTrackSelection.Definition definition);
    }


    /**
     * selectedCount counts the indices for which isExcluded reports true at the current
     * elapsed-realtime time. It is passed on beside the selection's total length.
     */
    public static LoadErrorHandlingPolicy.FallbackOptions buildTrackInfo(ExoTrackSelection selection) {
        long nowMs = SystemClock.elapsedRealtime();
        int selectedCount = 0;
        for (int i = 0; i < selection.length(); ++i) {
            if (selection.isTrackExcluded(i, nowMs)) {
                ++selectedCount;
            }
        }
        return new LoadErrorHandlingPolicy.FallbackOptions(1, 0, selection.length(), selectedCount);
    }
}
