/*
 * Converts VersionedParcelable objects to and from ParcelImpl wrappers, streams and Bundles.
 * Bundle storage nests an inner Bundle under the caller's field name. That inner Bundle holds a
 * single wrapper, or an ArrayList of them, under PARCEL_KEY, and the readers expect exactly that
 * layout. Stream reads and writes go through VersionedParcelStream.
 */
package unnamed;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.RestrictTo;
import androidx.versionedparcelable.ParcelImpl;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class VersionedParcels {
    /**
     * Every writer and reader uses this inner key, so they must agree on it.
     */
    private static final String PARCEL_KEY = "a";
    private VersionedParcels() {}

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static <T extends VersionedParcelable> T fromStream(InputStream input) {
        return new VersionedParcelStream(input, null).g0();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static <T extends VersionedParcelable> T fromParcelable(Parcelable p) {
        // Only ParcelImpl can be unwrapped. Any other Parcelable, and null, throws here.
        if (!(p instanceof ParcelImpl)) {
            throw new IllegalArgumentException("Invalid parcel");
        }
        return ((ParcelImpl) p).getVersionedParcel();
    }

    @Nullable
    public static <T extends VersionedParcelable> T readFromBundle(@NonNull Bundle bundle, @NonNull String
            fieldName) {
        // Any RuntimeException, including the one fromParcelable throws, is swallowed and yields
        // null. Callers therefore cannot tell a missing field from a malformed one.
        try {
            Bundle inner = bundle.getParcelable(fieldName);
            if (inner == null) {
                return null;
            }
            // The class loader is set before reading so the inner Bundle can unparcel the
            // ParcelImpl.
            inner.setClassLoader(VersionedParcels.class.getClassLoader());
            Parcelable p = inner.getParcelable(PARCEL_KEY);
            return fromParcelable(p);
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    @Nullable
    public static <T extends VersionedParcelable> List<T> readListFromBundle(Bundle bundle, String fieldName) {
        List<T> list = new ArrayList<>();
        // There are no null checks here. A missing field or list raises a NullPointerException,
        // which is caught, so the method returns null, not an empty list. A single non-ParcelImpl
        // element also makes the whole result null.
        try {
            Bundle inner = bundle.getParcelable(fieldName);
            inner.setClassLoader(VersionedParcels.class.getClassLoader());
            List<Parcelable> parcels = inner.getParcelableArrayList(PARCEL_KEY);

            for (Parcelable p : parcels) {
                T obj = fromParcelable(p);
                list.add(obj);
            }
            return list;
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    public static void writeToBundle(@NonNull Bundle bundle, @NonNull String fieldName, @Nullable VersionedParcelable
            data) {
        // Null data writes nothing, so any value already stored under fieldName stays in place.
        if (data == null) {
            return;
        }
        Bundle inner = new Bundle();
        inner.putParcelable(PARCEL_KEY, toParcelable(data));
        bundle.putParcelable(fieldName, inner);
    }

    public static void writeListToBundle(@NonNull Bundle bundle, @NonNull String fieldName, @NonNull List<? extends
            VersionedParcelable> data) {
        // An empty list still writes an inner Bundle holding an empty list, and readListFromBundle
        // returns that as an empty list.
        Bundle inner = new Bundle();
        ArrayList<Parcelable> list = new ArrayList<>();
        for (VersionedParcelable o : data) {
            list.add(toParcelable(o));
        }
        inner.putParcelableArrayList(PARCEL_KEY, list);
        bundle.putParcelable(fieldName, inner);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static void writeToStream(VersionedParcelable data, OutputStream output) {
        VersionedParcelStream vps = new VersionedParcelStream(null, output);
        vps.l1(data);
        vps.a();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static Parcelable toParcelable(VersionedParcelable data) {
        return new ParcelImpl(data);
    }
}
