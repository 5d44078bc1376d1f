package unnamed;

/**
 * Receives a loaded AnimationComposition, which is marked non-null.
 */
@Deprecated
public interface LegacyCallback {
    void onResult(@NonNull2 AnimationComposition composition);
}
