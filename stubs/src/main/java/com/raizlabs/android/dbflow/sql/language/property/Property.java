// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow, not served), over the platform SQLite: a
// column of a table, used to build conditions on it.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.Operators;

public class Property<T> implements IProperty {
    protected final Class<?> table;
    protected final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    public Operator<T> eq(T value) {
        return Operators.eq(getQuery(), value);
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
