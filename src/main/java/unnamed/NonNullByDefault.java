/*
 * Empty marker interface carrying the JSR-305 ParametersAreNonnullByDefault annotation.
 */
package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface NonNullByDefault {
}
