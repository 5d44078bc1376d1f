/*
 * Returns the data spec's key, or its URI text when the key is null.
 */
package unnamed;

public final class DisplayNames {

    public static String displayName(DataSpec dataSpec) {
        return dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
    }
}
