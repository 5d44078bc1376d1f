package unnamed;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.SurfaceConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list of {@link SurfaceConfig} objects and checks whether a given list of
 * {@link SurfaceConfig} is supported by it.
 */
public final class SurfaceConfigCombos {
    // The SurfaceConfig objects of this combination
    private final List<SurfaceConfig> surfaceConfigs = new ArrayList<>();

    /**
     * Recursively generates all permutations of the values 0 to index - 1.
     *
     * @param supportedOutputSizesList        Receives a copy of each completed permutation.
     * @param index                           The number of values to permute.
     * @param supportedOutputSizesPermutation The permutation currently being built.
     * @param firstIndexList                  The position in the permutation to fill next.
     */
    private static void generatePermutations(
            List<int[]> supportedOutputSizesList,
            int index,
            int[] supportedOutputSizesPermutation,
            int firstIndexList) {
        if (firstIndexList >= supportedOutputSizesPermutation.length) {
            // A copy is stored because the working array is overwritten as the recursion unwinds.
            supportedOutputSizesList.add(supportedOutputSizesPermutation.clone());
            return;
        }

        for (int i = 0; i < index; i++) {
            // Check that the element is not repeated before setting it in the permutation list
            boolean repeat = false;
            // Linear scan over the filled prefix; this gives O(n) per choice and suits only small
            // combinations.
            for (int index1 = 0; index1 < firstIndexList; index1++) {
                if (i == supportedOutputSizesPermutation[index1]) {
                    repeat = true;
                    break;
                }
            }
            if (!repeat) {
                supportedOutputSizesPermutation[firstIndexList] = i;
                generatePermutations(supportedOutputSizesList, index,
                        supportedOutputSizesPermutation,
                        firstIndexList + 1);
            }
        }
    }

    private List<int[]> getPermutations(int size) {
        List<int[]> supportedOutputSizesList = new ArrayList<>();
        int[] supportedOutputSizesPermutation = new int[size];
        generatePermutations(supportedOutputSizesList, size, supportedOutputSizesPermutation, 0);
        return supportedOutputSizesList;
    }

    /**
     * Adds a {@link SurfaceConfig} to the combination.
     *
     * @param surfaceConfig the {@link SurfaceConfig} to be added to the combination
     * @return true if the {@link SurfaceConfig} was successfully added
     */
    public boolean add(@NonNull SurfaceConfig surfaceConfig) {
        return surfaceConfigs.add(surfaceConfig);
    }

    /**
     * Returns a list of all {@link SurfaceConfig} objects that make up the combination.
     *
     * @return a list of all {@link SurfaceConfig} objects that make up the combination
     */
    @NonNull
    public List<SurfaceConfig> getSurfaceConfigs() {
        return surfaceConfigs;
    }

    /**
     * Checks whether or not a particular list of {@link SurfaceConfig} objects is
     * supported by this combination.
     *
     * @param surfaceConfigList the {@link SurfaceConfig} objects to compare with those in this
     *                          combination
     * @return true if the provided {@link SurfaceConfig} objects are supported by this
     * combination
     */
    public boolean isSupported(@NonNull List<SurfaceConfig> surfaceConfigList) {
        // An empty request is supported by any combination, even an empty one.
        if (surfaceConfigList.isEmpty()) {
            return true;
        }

        // Each requested config needs its own slot, so a larger request can never fit.
        if (surfaceConfigList.size() > surfaceConfigs.size()) {
            return false;
        }

        // Check each possible permutation of the bindings supported for compatibility
        for (int[] supportedOutputSizesPermutation : getPermutations(surfaceConfigs.size())) {
            boolean isSupported = true;
            for (int i = 0; i < surfaceConfigs.size(); i++) {
                // Permutation values at or above the request size mark slots left unused, so those
                // slots are skipped.
                if (supportedOutputSizesPermutation[i] < surfaceConfigList.size()) {
                    isSupported &= surfaceConfigs.get(i).isSupported(
                            surfaceConfigList.get(supportedOutputSizesPermutation[i]));
                    if (!isSupported) {
                        break;
                    }
                }
            }
            if (isSupported) {
                return true;
            }
        }

        return false;
    }

    /**
     * Removes a {@link SurfaceConfig} from the combination.
     *
     * @param surfaceConfig the {@link SurfaceConfig} to be removed from the combination
     * @return true if the {@link SurfaceConfig} was successfully removed
     */
    public boolean remove(@NonNull SurfaceConfig surfaceConfig) {
        return surfaceConfigs.remove(surfaceConfig);
    }
}
