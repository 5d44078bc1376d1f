// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow, not served), over the platform SQLite: a
// condition of a WHERE clause; it writes its SQL with ? placeholders and adds the values they stand
// for.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    /**
     * DBFlow's version appends to a QueryBuilder and takes no argument list.
     */
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
