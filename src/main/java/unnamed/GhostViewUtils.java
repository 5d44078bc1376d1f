/*
 * Picks a ghost view implementation by exact SDK level: only API 28 (P) uses GhostViewApi28, and
 * every other level, older or newer, goes to GhostView2, for both adding and removing.
 */
package unnamed;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * Chooses the ghost view implementation by SDK level.
 */
public class GhostViewUtils {

    /**
     * Only static helpers; never instantiated.
     */
    private GhostViewUtils() {
    }

    @Nullable
    public static GhostView createGhostView(@NonNull View view, @NonNull ViewGroup sceneRoot,
                                     @Nullable Matrix matrix) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            return GhostViewApi28.addGhost(view, sceneRoot, matrix);
        } else {
            return GhostView2.addGhost(view, sceneRoot, matrix);
        }
    }

    /**
     * Uses the same SDK test as createGhostView, so a ghost is removed by the implementation that
     * added it.
     */
    public static void removeGhostView(View view) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            GhostViewApi28.removeGhost(view);
        } else {
            GhostView2.removeGhost(view);
        }
    }

}
