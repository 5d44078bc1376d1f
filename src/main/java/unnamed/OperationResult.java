package unnamed;

/**
 * Result of an operation.
 */
public interface OperationResult {

    /** Returns whether the operation ended with an error. */
    boolean isError();

    TypeMeta getSource();

    TextProvider getPayload();

    String getMessage();
}
