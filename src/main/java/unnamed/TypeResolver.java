package unnamed;

import java.lang.reflect.Type;

/**
 * Describes a type and the bound applied to it.
 */
public interface TypeResolver {
    TypeMeta getTypeMeta();

    boolean isResolved();

    Type[] getBoundTypes() throws ClassNotFoundException;

    boolean isExtends();

    TypeBound getBound();
}
