package unnamed;

import org.aspectj.lang.reflect.AjType;

/**
 * Result of an operation.
 */
public interface OperationResult {

    /** Returns whether the operation ended with an error. */
    boolean isError();

    AjType getSource();

    TextProvider getPayload();

    String getMessage();
}
