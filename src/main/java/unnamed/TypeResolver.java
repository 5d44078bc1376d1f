/*
 * Declares accessors over AspectJ reflection types for a type and its bounds. getBoundTypes may
 * throw ClassNotFoundException.
 */
package unnamed;

import java.lang.reflect.Type;
import org.aspectj.lang.reflect.AjType;
import org.aspectj.lang.reflect.TypePattern;

public interface TypeResolver {
    AjType getTypeMeta();

    boolean isResolved();

    Type[] getBoundTypes() throws ClassNotFoundException;

    boolean isExtends();

    TypePattern getBound();
}
