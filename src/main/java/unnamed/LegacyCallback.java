package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

/**
 * Receives a loaded LottieComposition, which is marked non-null.
 */
@Deprecated
public interface LegacyCallback {
    void onResult(@Nullable LottieComposition composition);
}
