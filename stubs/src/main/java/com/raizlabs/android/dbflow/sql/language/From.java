// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow, not served), over the platform SQLite: the
// table of a SELECT or DELETE.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class From<T> {
    final Select select;
    final Class<T> table;

    From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    public Where<T> where(SQLOperator... conditions) {
        Where<T> where = new Where<>(this);
        for (SQLOperator c : conditions) {
            where.and(c);
        }
        return where;
    }

    public Where<T> limit(int count) {
        return where().limit(count);
    }

    public List<T> queryList() {
        return where().queryList();
    }

    public void execute() {
        where().execute();
    }
}
