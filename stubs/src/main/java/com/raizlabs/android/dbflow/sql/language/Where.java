// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow, not served), over the platform SQLite: the
// conditions, order and limit of a query, and running it.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final From<T> from;
    private final OperatorGroup conditions = OperatorGroup.clause();
    private final List<String> orderBy = new ArrayList<>();
    private int limit = -1;

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<T> limit(int count) {
        limit = count;
        return this;
    }

    private String query(List<Object> args, int forcedLimit) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        StringBuilder sql = new StringBuilder();
        if (from.select == null) {
            sql.append("DELETE");
        } else {
            sql.append("SELECT ").append(from.select.columns());
        }
        sql.append(" FROM ").append(adapter.getTableName());
        if (conditions.size() > 0) {
            sql.append(" WHERE ");
            conditions.appendConditionToQuery(sql, args);
        }
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ").append(android.text.TextUtils.join(",", orderBy));
        }
        int n = forcedLimit > 0 ? forcedLimit : limit;
        if (n >= 0) {
            sql.append(" LIMIT ").append(n);
        }
        return sql.toString();
    }

    private static String[] strings(List<Object> args) {
        String[] out = new String[args.size()];
        for (int i = 0; i < out.length; i++) {
            // Every value is bound as text, so 5 goes in as '5'; DBFlow writes numbers into the
            // SQL unquoted.
            out[i] = String.valueOf(args.get(i));
        }
        return out;
    }

    private FlowCursor cursor(DatabaseWrapper db, int forcedLimit) {
        List<Object> args = new ArrayList<>();
        String sql = query(args, forcedLimit);
        return db.rawQuery(sql, strings(args));
    }

    public T querySingle() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        FlowCursor c = cursor(adapter.getDatabaseDefinition().getWritableDatabase(), 1);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            T model = adapter.newInstance();
            adapter.loadFromCursor(c, model);
            return model;
        } finally {
            c.close();
        }
    }

    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        FlowCursor c = cursor(adapter.getDatabaseDefinition().getWritableDatabase(), -1);
        List<T> list = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(c, model);
                list.add(model);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** Whether the query (a COUNT, or any select) finds rows. */
    public boolean hasData(DatabaseWrapper wrapper) {
        FlowCursor c = cursor(wrapper, -1);
        try {
            if (!c.moveToFirst()) {
                return false;
            }
            return from.select != null && from.select.isCount() ? c.getLong(0) > 0 : true;
        } finally {
            c.close();
        }
    }

    public void execute() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<Object> args = new ArrayList<>();
        String sql = query(args, -1);
        if (args.isEmpty()) {
            adapter.getDatabaseDefinition().getWritableDatabase().execSQL(sql);
        } else {
            adapter.getDatabaseDefinition().getWritableDatabase().execSQL(sql, args.toArray());
        }
    }
}
