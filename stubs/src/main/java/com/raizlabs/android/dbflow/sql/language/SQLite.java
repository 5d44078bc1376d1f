// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow, not served), over the platform SQLite: where
// queries start.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {
    public static Select select(IProperty... properties) {
        return new Select(properties);
    }

    public static Select selectCountOf(IProperty... properties) {
        return new Select(true, properties);
    }

    /** DELETE FROM the model's table; add conditions with where. */
    public static <T> From<T> delete(Class<T> table) {
        return new From<>(null, table);
    }
}
