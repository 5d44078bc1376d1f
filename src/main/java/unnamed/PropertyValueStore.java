package unnamed;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Stores and retrieves float values for given targets and property names.
 */
public class PropertyValueStore {

    public HashMap<Object, HashMap<String, float[]>> valuesByTarget = new HashMap<>();

    /**
     * Get a value for the given target, property name and dimension index.
     *
     * @return A float representing the value previously set at that location or Float.NaN if no
     * value has yet been set for this location.
     */
    public float getValue(Object target, String property, int dimIndex) {
        // Returns NaN for an unknown target or property, or an index beyond the stored array. A
        // negative dimIndex still throws.
        if (!valuesByTarget.containsKey(target)) {
            return Float.NaN;
        } else {
            HashMap<String, float[]> values = valuesByTarget.get(target);
            if (values == null || !values.containsKey(property)) {
                return Float.NaN;
            }
            float[] dims = values.get(property);
            if (dims == null) {
                return Float.NaN;
            }
            if (dims.length <= dimIndex) {
                return Float.NaN;
            }
            return dims[dimIndex];
        }
    }

    public void setValue(Object target, String property, int dimIndex, float value) {
        if (!valuesByTarget.containsKey(target)) {
            // New, so make a new hash and set the value.
            HashMap<String, float[]> values = new HashMap<>();
            // Lower slots default to 0, not NaN. For example, setValue(t, "x", 2, 5f) stores [0,
            // 0, 5], so getValue at index 1 returns 0.
            float[] dims = new float[dimIndex + 1];
            dims[dimIndex] = value;
            values.put(property, dims);
            valuesByTarget.put(target, values);
        } else {
            // Get a previous hash and update the value.
            HashMap<String, float[]> values = valuesByTarget.get(target);
            // A null inner map is replaced here and stored by the put in the branch below.
            if (values == null) {
                values = new HashMap<>();
            }
            if (!values.containsKey(property)) {
                float[] dims = new float[dimIndex + 1];
                dims[dimIndex] = value;
                values.put(property, dims);
                valuesByTarget.put(target, values);
            } else {
                // Set a value on an existing set of dimensions.
                float[] dims = values.get(property);
                if (dims == null) {
                    dims = new float[0];
                }
                // If the dims array isn't long enough to contain the set dimIndex, copy the array
                // to a larger array and add the new value.
                if (dims.length <= dimIndex) {
                    // Arrays only grow; writing a smaller index keeps the existing length.
                    dims = Arrays.copyOf(dims, dimIndex + 1);
                }
                dims[dimIndex] = value;
                // The put is needed because copyOf returns a new array that the map does not yet
                // hold.
                values.put(property, dims);
            }
        }
    }
}
