package unnamed;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Empty marker type carrying the {@link CheckReturnValue} and
 * {@link ParametersAreNonnullByDefault} annotations.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public interface NullSafeMarker {
}
