/*
 * Value type holding an optional Location; newBuilder hands out LocationFactory.LocationBuilder as
 * the concrete Builder, whose build produces the request.
 */
package unnamed;

import android.location.Location;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

@AutoValue
@ValueClass
public abstract class LocationRequest {

    @NonNull
    public static Builder newBuilder() {
        return new LocationFactory.LocationBuilder();
    }

    @Nullable
    public abstract Location getLocation();

    @AutoValue.Builder
    public static abstract class Builder {
        @NonNull
        public abstract Builder setLocation(@Nullable Location location);

        @NonNull
        public abstract LocationRequest build();
    }

}
