/*
 * Adapts an SQLiteOpenHelper to ExoPlayer's DatabaseProvider by forwarding both database getters,
 * so the helper's own open, create and upgrade handling applies.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.exoplayer2.database.DatabaseProvider;

public final class OpenHelperDatabaseProvider implements DatabaseProvider {

    /**
     * Not null-checked: a null helper fails only when a database is first requested.
     */
    private final SQLiteOpenHelper helper;

    public OpenHelperDatabaseProvider(final SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return this.helper.getReadableDatabase();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return this.helper.getWritableDatabase();
    }
}
