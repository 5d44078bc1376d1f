/*
 * Three static strings shared by the whole process; each getter returns null until its setter
 * runs, and a later set overwrites the earlier value.
 */
package unnamed;

/**
 * Holds the three values {@link ConfigApplier} applies.
 */
public final class ConfigHolder {
    private static String first;
    private static String second;
    private static String third;

    public static void setFirst(String value) {
        first = value;
    }

    public static void setSecond(String value) {
        second = value;
    }

    public static void setThird(String value) {
        third = value;
    }

    public static String getFirst() {
        return first;
    }

    public static String getSecond() {
        return second;
    }

    public static String getThird() {
        return third;
    }
}
