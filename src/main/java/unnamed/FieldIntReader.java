/*
 * Reads the INT_OPTION value from the given options object and unboxes it to an int.
 */
package unnamed;

public final class FieldIntReader {
    public static int readInt(OptionsConfig serializedOptions) {
        return serializedOptions.retrieveOption(OptionsConfig.INT_OPTION).intValue();
    }
}
