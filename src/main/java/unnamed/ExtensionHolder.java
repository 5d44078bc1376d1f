/*
 * Collects animation configs in a sparse array keyed by each config's class hash, so adding a
 * second config of the same kind replaces the first. The typed add methods all funnel into
 * putExtension and return this cast to T, allowing chained calls on the subclass type.
 */
package unnamed;

import androidx.annotation.NonNull;

import android.util.SparseArray;

public abstract class ExtensionHolder<T> {

    public SparseArray<AnimationConfig> extensions;

    public void putExtension(@NonNull AnimationConfig extension) {
        if (extensions == null) {
            // The array is created lazily, so extensions stays null until the first config is
            // added.
            extensions = new SparseArray<>();
        }
        // Removing any entry under the same hash first leaves at most one config per kind.
        extensions.delete(extension.computeClassHash());
        extensions.append(extension.computeClassHash(), extension);
    }

    public T addAlpha(@NonNull AlphaConfig config) {
        putExtension(config);
        return (T) this;
    }

    public T addRotation(@NonNull RotationAnimator config) {
        putExtension(config);
        return (T) this;
    }

    public T addScale(@NonNull ScaleConfig config) {
        putExtension(config);
        return (T) this;
    }

    public T addTranslation(@NonNull TranslationConfig config) {
        putExtension(config);
        return (T) this;
    }
}
