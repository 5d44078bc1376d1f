// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow, not served), over the platform SQLite: a step
// run on the database when it is upgraded to the version the step is registered for.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface Migration {
    void onPreMigrate();

    /**
     * DBFlow's Migration also has onPostMigrate, run after migrate; this one has none.
     */
    void migrate(DatabaseWrapper database);
}
