/*
 * Tests whether a throwable is an instance of a given type; a null throwable gives false, because
 * Class.isInstance returns false for null.
 */
package unnamed;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import com.google.common.annotations.GwtCompatible;

@GwtCompatible(emulated = true)
public final class ThrowableChecks {

    private ThrowableChecks() {
    }

    public static boolean isInstanceOf(@NullableDecl Throwable ex, Class<? extends Throwable> type) {
        return type.isInstance(ex);
    }
}
