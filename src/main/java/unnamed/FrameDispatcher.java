/*
 * Library-restricted callback contract: dispatch takes a KeyPath, a frame number, a list of
 * pending KeyPaths and a parent; deliver hands a value to a nullable Lottie value callback.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import java.util.List;
import androidx.annotation.Nullable;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface FrameDispatcher {

    void dispatch(KeyPath element, int frameNum, List<KeyPath> pendingTransactions,
                  KeyPath parent);

    <T> void deliver(T data, @Nullable LottieValueCallback<T> dataCallback);
}
