package unnamed;

/**
 * Utilities for working with 2d geometry.
 */
public final class GeometryUtils {
    private GeometryUtils() {
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        final float dx = x1 - x2;
        final float dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public static float distanceInt(int x1, int y1, int x2, int y2) {
        final int dx = x1 - x2;
        final int dy = y1 - y2;
        // The int products can overflow for coordinate differences above about 46340, giving a
        // wrong or NaN result.
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * @param value array of elements to sum
     * @return sum of values over the array
     */
    public static int sum(int[] value) {
        int result = 0;
        for (int i : value) {
            result += i;
        }
        return result;
    }

    public static int round(float value) {
        // Rounds half away from zero: 2.5 gives 3 and -2.5 gives -3.
        return (int) (value + (value < 0 ? -0.5f : 0.5f));
    }
}
