/*
 * Namespace for outcome types; the private constructor blocks instances, and Result subclasses
 * supply a non-null error.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * Outcomes of an operation.
 */
public final class Outcome {

    private Outcome() {
    }

    /** An operation that failed with an error. */
    public abstract static class Result {

        @NonNull
        public abstract Throwable getError();
    }
}
