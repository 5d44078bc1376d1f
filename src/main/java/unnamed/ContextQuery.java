/*
 * Answers three Context-based questions: two yes/no checks and a resolved name.
 */
package unnamed;

import android.content.Context;

public interface ContextQuery {
    boolean isSupported(Context context);

    String resolveName(Context context);

    boolean isAvailable(Context context);
}
