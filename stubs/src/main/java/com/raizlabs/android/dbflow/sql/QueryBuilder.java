// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow, not served), over the platform SQLite: SQL
// text helpers.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {
    /** The name in backticks, unless it already is quoted. */
    public static String quoteIfNeeded(String name) {
        if (name != null && !(name.length() > 1 && name.startsWith("`") && name.endsWith("`"))) {
            return "`" + name + "`";
        }
        return name;
    }
}
