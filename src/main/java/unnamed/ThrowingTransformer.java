/*
 * Maps an input to a ListenableFuture of output, and apply may throw checked exceptions.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.google.common.util.concurrent.ListenableFuture;

@FunctionalInterface
public interface ThrowingTransformer<I, O> {

    ListenableFuture<O> apply(@NonNull final I i) throws Exception;
}
