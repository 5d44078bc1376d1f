package unnamed;

import androidx.annotation.RestrictTo;

import java.util.List;
import androidx.annotation.Nullable;

/**
 * Library-internal contract for dispatching frame elements and delivering data to an optional
 * callback.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface FrameDispatcher {

    void dispatch(Element2 element, int frameNum, List<Element2> pendingTransactions,
                  Element2 parent);

    <T> void deliver(T data, @Nullable ValueCallback<T> dataCallback);
}
