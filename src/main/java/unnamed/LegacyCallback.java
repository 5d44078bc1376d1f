package unnamed;

import com.airbnb.lottie.LottieComposition;

/**
 * Receives a loaded LottieComposition, which is marked non-null.
 */
@Deprecated
public interface LegacyCallback {
    void onResult(@NonNull2 LottieComposition composition);
}
