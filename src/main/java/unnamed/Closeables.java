/*
 * Closes streams and readers while tolerating null, optionally logging an IOException at WARNING
 * level instead of rethrowing it. The closeQuietly overloads always ask for swallowing, so their
 * AssertionError wrap only satisfies the checked exception signature.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import com.google.common.annotations.Beta;
import com.google.common.annotations.VisibleForTesting;

@Unstable
@Beta
public final class Closeables {
    /**
     * Public so tests can observe the warning that is logged when a swallowed close fails.
     */
    @VisibleForTesting
    public static final Logger logger = Logger.getLogger(Closeables.class.getName());

    private Closeables() {
    }

    /**
     * With swallowIOException false, the IOException from close propagates; unchecked exceptions
     * propagate in both cases.
     */
    public static void closeMaybeSwallow(@NullableDecl Closeable closeable, boolean swallowIOException)
            throws IOException {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            if (swallowIOException) {
                logger.log(Level.WARNING, "IOException thrown while closing Closeable.", e);
            } else {
                throw e;
            }
        }
    }

    public static void closeQuietly(@NullableDecl InputStream inputStream) {
        try {
            closeMaybeSwallow(inputStream, true);
        } catch (IOException impossible) {
            throw new AssertionError(impossible);
        }
    }

    public static void closeQuietly(@NullableDecl Reader reader) {
        try {
            closeMaybeSwallow(reader, true);
        } catch (IOException impossible) {
            throw new AssertionError(impossible);
        }
    }
}
