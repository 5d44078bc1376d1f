// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow, not served), over the platform SQLite:
// conditions joined with AND.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    /**
     * Conditions are only joined with AND here; DBFlow's OperatorGroup also offers or.
     */
    public OperatorGroup and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    int size() {
        return conditions.size();
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        boolean nested = conditions.size() > 1;
        if (nested) {
            query.append('(');
        }
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                query.append(" AND ");
            }
            conditions.get(i).appendConditionToQuery(query, args);
        }
        if (nested) {
            query.append(')');
        }
    }
}
