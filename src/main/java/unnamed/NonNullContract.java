package unnamed;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Marker interface: return values are to be checked and parameters are non-null by default.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public interface NonNullContract {}
