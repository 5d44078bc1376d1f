// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow, not served), over the platform SQLite: makes
// Operators for properties.
package com.raizlabs.android.dbflow.sql.language;

public final class Operators {
    private Operators() {
    }

    public static <T> Operator<T> eq(String column, Object value) {
        return new Operator<>(column, "=", value);
    }
}
