/*
 * Immutable CameraState value that holds a required type and an optional error, with equality and
 * hashing over both.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraState;

public final class CameraStateImpl extends CameraState {
  private final Type type;

  private final StateError error;

  public CameraStateImpl(Type type, @Nullable StateError error) {
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.error = error;
  }

  @Nullable
  @Override
  public StateError getError() {
    return error;
  }

  @NonNull
  @Override
  public Type getType() {
    return type;
  }

  @Override
  public String toString() {
    return "CameraState{"
        + "type=" + type
        + ", error=" + error
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the getters, so this instance equals any CameraState implementation with
    // the same type and error.
    if (o instanceof CameraState) {
      CameraState that = (CameraState) o;
      return (this.type.equals(that.getType()))
           && (this.error == null ? that.getError() == null : this.error.equals(that.getError()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes type, then error: h = ((1 * 1000003) ^ type hash) * 1000003 ^ error hash, where a null
    // error contributes 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= (error == null) ? 0 : error.hashCode();
    return h$;
  }
}
