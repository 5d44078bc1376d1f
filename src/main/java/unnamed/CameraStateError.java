/*
 * Immutable value pairing a camera error code with an optional cause. Equality and hashing use
 * only these two fields.
 */
package unnamed;

import androidx.camera.core.CameraState;
import androidx.annotation.Nullable;

/**
 * Implementation of {@link CameraState.StateError}.
 */
public final class CameraStateError extends CameraState.StateError {

    private final Throwable cause;
    private final int code;

    /**
     * @param code the error code.
     * @param cause the originating exception or null if not available.
     */
    public CameraStateError(int code, @Nullable Throwable cause) {
        this.code = code;
        this.cause = cause;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public Throwable getCause() {
        return cause;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any StateError implementation through its getters, not only this class.
        // Two errors are equal when their codes match and their causes are equal or both null.
        if (o instanceof CameraState.StateError) {
            CameraState.StateError that = (CameraState.StateError) o;
            return this.code == that.getCode()
                    && (this.cause == null ? that.getCause() == null : this.cause.equals(that.getCause()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the code and the cause's hash with the multiplier 1000003, using the same fields
        // as equals so equal objects hash alike. Int overflow simply wraps.
        int h = 1;
        h *= 1000003;
        h ^= this.code;
        h *= 1000003;
        h ^= (cause == null) ? 0 : this.cause.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "StateError{"
                + "code=" + code + ", "
                + "cause=" + cause
                + "}";
    }
}
