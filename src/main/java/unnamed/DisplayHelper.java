package unnamed;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/** Helper for accessing {@link Display} properties on different APIs. */
public final class DisplayHelper {
    /**
     * Use this value with {@link #getDisplaysByCategory} to query for presentation displays.
     */
    public static final String CATEGORY_PRESENTATION = "android.hardware.display.category.PRESENTATION";
    /**
     * One helper per Context. Reads and writes of this map happen only under a lock on the map
     * itself.
     */
    private static final WeakHashMap<Context, WeakReference<DisplayHelper>> instances =
            new WeakHashMap<>();
    private final Context context;

    private DisplayHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns a {@link DisplayHelper} instance based on the given {@link Context}.
     * @param context A {@link Context}.
     * @return An instance for the {@link Context}.
     */
    @NonNull
    public static DisplayHelper getInstance(@NonNull Context context) {
        // WeakHashMap is not thread-safe. Without this lock, two threads could each create and
        // store a helper for the same context.
        synchronized (instances) {
            WeakReference<DisplayHelper> ref = instances.get(context);
            DisplayHelper instance = ref != null ? ref.get() : null;
            if (instance == null) {
                instance = new DisplayHelper(context);
                instances.put(context, new WeakReference<>(instance));
            }
            return instance;
        }
    }

    /**
     * Gets information about a particular logical display.
     * @param displayId The logical display id.
     * @return The display or null if there is no valid display with the given id.
     */
    @Nullable
    public Display getDisplay(int displayId) {
        // DisplayManager is used from API 17. Below that, only the default display from
        // WindowManager is reachable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayManager displayManager =
                    (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            return displayManager.getDisplay(displayId);
        } else {
            Display display =
                    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // On older APIs, any id other than the default display's yields null.
            return display.getDisplayId() == displayId ? display : null;
        }
    }

    /**
     * Gets all currently valid logical displays of the system.
     * @return An array containing all displays.
     */
    @NonNull
    public Display[] getDisplays() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayManager displayManager =
                    (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            return displayManager.getDisplays();
        } else {
            // Before API 17 this array always holds exactly one display.
            return new Display[]{
                    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
            };
        }
    }

    /**
     * Get the set of currently valid logical displays of the specified category.
     * <p>
     * The following categories can be used to filter the list of displays:
     * </p><ul>
     * <li>{@link #CATEGORY_PRESENTATION}: Selects only those displays that are
     * presentation displays.</li>
     * </ul>
     *
     * @param category The requested display category.
     * @return An array containing the matching displays.
     */
    @NonNull
    public Display[] getDisplaysByCategory(@Nullable String category) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayManager displayManager =
                    (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            return displayManager.getDisplays(category);
        } else if (category == null) {
            return new Display[]{};
        } else {
            return new Display[]{
                    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
            };
        }
    }

}
