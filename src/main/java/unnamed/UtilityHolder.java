/*
 * A holder with no members; its private constructor prevents creating instances.
 */
package unnamed;

public final class UtilityHolder {
    private UtilityHolder() {
    }
}
