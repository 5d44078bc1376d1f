package unnamed;

/**
 * Null checks that throw NullPointerException and otherwise hand the value back.
 */
public final class NullChecks {

    private NullChecks() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
