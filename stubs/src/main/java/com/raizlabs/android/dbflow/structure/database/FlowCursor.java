// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow, not served), over the platform SQLite: a
// cursor that reads columns by name, giving a default when a column is missing or NULL.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {
    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private int present(String column) {
        int index = getColumnIndex(column);
        return index != -1 && !isNull(index) ? index : -1;
    }

    public String getStringOrDefault(String column) {
        int index = present(column);
        return index != -1 ? getString(index) : null;
    }

    public int getIntOrDefault(String column) {
        int index = present(column);
        return index != -1 ? getInt(index) : 0;
    }

    public Integer getIntOrDefault(String column, Integer defaultValue) {
        int index = present(column);
        return index != -1 ? Integer.valueOf(getInt(index)) : defaultValue;
    }

    public long getLongOrDefault(String column) {
        int index = present(column);
        return index != -1 ? getLong(index) : 0L;
    }
}
