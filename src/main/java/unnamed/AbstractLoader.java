/*
 * Only stores the context and type given to the constructor in final fields for subclasses; it has
 * no methods.
 */
package unnamed;

import android.content.Context;

/**
 * Base of loaders that produce values of type V for a given type T.
 */
public abstract class AbstractLoader<T, V> {

    protected final Context context;
    protected final T type;

    public AbstractLoader(Context context, T type) {
        this.context = context;
        this.type = type;
    }
}
