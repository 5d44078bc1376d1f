package unnamed;

import java.lang.reflect.Constructor;

/**
 * Signature of a constructor join point.
 */
public interface ConstructorSource {

    /** The constructor, or null if it cannot be found. */
    Constructor getConstructor();
}
