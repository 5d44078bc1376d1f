/*
 * Defines two integer mode constants, zero and one, for shared use.
 */
package unnamed;

public class DisplayModes {
    public static final int FIRST_MODE = 0;
    public static final int SECOND_MODE = 1;
}
