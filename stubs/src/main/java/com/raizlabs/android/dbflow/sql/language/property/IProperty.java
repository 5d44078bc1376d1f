// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow, not served), over the platform SQLite: a
// column of a table.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
    /** The quoted column name. */
    String getQuery();
}
