package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ResourcesContextWrapper extends ContextWrapper {

    private static ArrayList<WeakReference<ResourcesContextWrapper>> instances;
    private static final Object lock = new Object();

    private final Resources.Theme theme;
    private final Resources resources;

    /**
     * Returns a wrapper around the given {@link Context}. If there's a cached wrapper with the
     * same base context it is returned, otherwise a new one is created.
     */
    public static Context wrap(@NonNull Context context) {
        if (!shouldWrap(context)) {
            return context;
        }

        synchronized (lock) {
            if (instances == null) {
                instances = new ArrayList<>();
            } else {
                // Clean up the array list first so we don't keep increasing the array size
                for (int i = instances.size() - 1; i >= 0; i--) {
                    final WeakReference<ResourcesContextWrapper> ref = instances.get(i);
                    if (ref == null || ref.get() == null) {
                        // If the reference doesn't have a Context, remove the reference
                        instances.remove(i);
                    }
                }

                for (int i = instances.size() - 1; i >= 0; i--) {
                    final WeakReference<ResourcesContextWrapper> ref = instances.get(i);
                    final ResourcesContextWrapper wrapper = ref != null ? ref.get() : null;
                    // Identity comparison: only the very same base context object reuses a
                    // wrapper.
                    if (wrapper != null && wrapper.getBaseContext() == context) {
                        // Return the wrapper if it has the same base context
                        return wrapper;
                    }
                }
            }

            final ResourcesContextWrapper wrapper = new ResourcesContextWrapper(context);
            instances.add(new WeakReference<>(wrapper));
            return wrapper;
        }
    }

    /**
     * Whether the context is not wrapped yet and its resources should be replaced.
     *
     * @param context the context to check
     * @return whether we should wrap the context
     */
    private static boolean shouldWrap(@NonNull Context context) {
        return !(context instanceof ResourcesContextWrapper)
                && !(context.getResources() instanceof WeakContextResources)
                && !(context.getResources() instanceof VectorResources)
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || VectorResources.isSupported());
    }

    private ResourcesContextWrapper(@NonNull Context base) {
        super(base);

        if (VectorResources.isSupported()) {
            resources = new VectorResources(this, base.getResources());
            // A theme is created from the new resources and copies the base theme so styled
            // lookups go through them; without vector support the base theme is used.
            theme = resources.newTheme();
            theme.setTo(base.getTheme());
        } else {
            resources = new WeakContextResources(this, base.getResources());
            theme = null;
        }
    }

    @Override
    public AssetManager getAssets() {
        return resources.getAssets();
    }

    @Override
    public Resources getResources() {
        return resources;
    }

    @Override
    public Resources.Theme getTheme() {
        return theme == null ? super.getTheme() : theme;
    }

    @Override
    public void setTheme(int resid) {
        if (theme == null) {
            super.setTheme(resid);
        } else {
            theme.applyStyle(resid, true);
        }
    }
}
