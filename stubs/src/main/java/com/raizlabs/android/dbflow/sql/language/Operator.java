// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow, not served), over the platform SQLite: a
// comparison of a column with a value; a null value compares with IS NULL.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {
    private final String column;
    private final String operation;
    private final Object value;

    Operator(String column, String operation, Object value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(column);
        if (value == null) {
            query.append(operation.equals("=") ? " IS NULL" : " IS NOT NULL");
        } else {
            // Values go in as ? arguments here; DBFlow writes the escaped value into the SQL text.
            query.append(operation).append('?');
            args.add(value instanceof Boolean ? (((Boolean) value) ? 1 : 0) : value);
        }
    }
}
