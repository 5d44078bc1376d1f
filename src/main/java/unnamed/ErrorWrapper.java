/*
 * Outcome.Result that holds a non-null Throwable and is compared and hashed by that error.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * Result that models an error.
 *
 */
public final class ErrorWrapper extends Outcome.Result {

    private final Throwable error;

    public ErrorWrapper(Throwable error) {
        if (error == null) {
            // Null is rejected here, so equals and hashCode can dereference error without checks.
            throw new NullPointerException("Null error");
        }
        this.error = error;
    }

    /**
     * The error of this result.
     */
    @NonNull
    @Override
    public Throwable getError() {
        return error;
    }

    @Override
    public String toString() {
        return "ErrorWrapper{"
                + "error=" + error
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Outcome.Result) {
            Outcome.Result that = (Outcome.Result) o;
            // Any Outcome.Result whose getError equals this error counts as equal, not only
            // another ErrorWrapper.
            return this.error.equals(that.getError());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.error.hashCode();
        return h;
    }

}
