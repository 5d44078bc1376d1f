/*
 * Wraps a string-keyed map of parameter values, with factories for a one-entry map, a shared empty
 * instance and a shallow copy. The constructor keeps the given map itself, so later changes to
 * that map show through.
 */
package unnamed;

import android.util.ArrayMap;
import android.util.Pair;

import java.util.Map;
import java.util.Set;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class ParamMap {

    /**
     * empty() returns this same object each time, so all callers share its map.
     */
    private static final ParamMap EMPTY = new ParamMap(new ArrayMap<>());

    public final Map<String, Object> values;

    public ParamMap(@NonNull Map<String, Object> values) {
        this.values = values;
    }

    @NonNull
    public static ParamMap of(@NonNull Pair<String, Object> item) {
        Map<String, Object> map = new ArrayMap<>();
        map.put(item.first, item.second);
        return new ParamMap(map);
    }

    @NonNull
    public static ParamMap empty() {
        return EMPTY;
    }

    @NonNull
    public static ParamMap copyOf(@NonNull ParamMap from) {
        // The copy is a new ArrayMap holding the same keys and value references; the values
        // themselves are not cloned.
        Map<String, Object> map = new ArrayMap<>();
        for (String key : from.keys()) {
            map.put(key, from.get(key));
        }
        return new ParamMap(map);
    }

    @Nullable
    public Object get(@NonNull String key) {
        return values.get(key);
    }

    @NonNull
    public Set<String> keys() {
        return values.keySet();
    }
}
