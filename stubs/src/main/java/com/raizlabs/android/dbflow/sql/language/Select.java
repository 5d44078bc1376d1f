// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow, not served), over the platform SQLite: SELECT
// (all columns, the given ones, or COUNT).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Unlike DBFlow's Select, this one has no distinct() or getQuery(); columns() builds only the
 * column list.
 */
public class Select {
    private final boolean count;
    private final IProperty[] properties;

    public Select(IProperty... properties) {
        this(false, properties);
    }

    Select(boolean count, IProperty... properties) {
        this.count = count;
        this.properties = properties;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    boolean isCount() {
        return count;
    }

    String columns() {
        StringBuilder sb = new StringBuilder();
        if (properties == null || properties.length == 0) {
            sb.append(count ? "COUNT(*)" : "*");
        } else {
            if (count) {
                sb.append("COUNT(");
            }
            for (int i = 0; i < properties.length; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(properties[i].getQuery());
            }
            if (count) {
                sb.append(')');
            }
        }
        return sb.toString();
    }
}
