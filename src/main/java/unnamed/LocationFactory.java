/*
 * Holds one nullable Location and gives LocationRequest value semantics; LocationBuilder collects
 * the location through setLocation, and build wraps it in a new instance, the only way to create
 * one since the constructor is private.
 */
package unnamed;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The value implementation of {@link LocationRequest} and its builder.
 */
final class LocationFactory extends LocationRequest {

    @Nullable
    private final Location location;

    private LocationFactory(@Nullable Location location) {
        this.location = location;
    }

    @Nullable
    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return "LocationRequest{location=" + location + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LocationRequest) {
            LocationRequest that = (LocationRequest) o;
            // Equality holds with any LocationRequest whose getLocation matches, and two null
            // locations count as equal.
            return location == null ? that.getLocation() == null : location.equals(that.getLocation());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null location hashes to 1000003; otherwise the result is the location's hash XOR
        // 1000003, consistent with equals.
        return 1000003 ^ (location == null ? 0 : location.hashCode());
    }

    static final class LocationBuilder extends LocationRequest.Builder {
        private Location location;

        LocationBuilder() {
        }

        @NonNull
        @Override
        public LocationRequest.Builder setLocation(@Nullable Location location) {
            this.location = location;
            return this;
        }

        @NonNull
        @Override
        public LocationRequest build() {
            return new LocationFactory(location);
        }
    }
}
