package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Names one handler type; grouped in {@link TypeHandlers}.
 */
@Target({ElementType.TYPE})
public @interface TypeHandler {
}
