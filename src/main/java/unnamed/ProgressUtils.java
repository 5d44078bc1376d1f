/*
 * applyProgress has an empty body and changes nothing when called.
 */
package unnamed;

public final class ProgressUtils {

    public static void applyProgress(
            ProgressHolder holder, long progress) {

    }

}
