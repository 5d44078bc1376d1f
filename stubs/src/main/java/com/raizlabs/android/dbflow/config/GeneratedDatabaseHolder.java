// Stand-in for the code DBFlow 4's annotation processor (not served) generates for the app: the
// app's one database, unnamed.MichatDatabase (name and version from its constants), with the
// tables whose _Table adapters are in the tree and the two column migrations MichatDatabase
// declares (run when an installed database older than the current version is upgraded). The
// adapters are looked up by name, so a table whose model class is not in the build is left out
// of the database instead of taking the whole database with it.
package com.raizlabs.android.dbflow.config;

import android.util.Log;

import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.personal.entity.PersonalHintTime;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import unnamed.MichatDatabase;

public final class GeneratedDatabaseHolder extends DatabaseHolder {
    private static final String[] TABLE_ADAPTERS = {
            "com.mm.michat.common.model.ModelUserInputState_Table",
            "com.mm.michat.common.model.GiftImageCacheModel_Table",
            "com.mm.michat.common.model.ImageCacheModel_Table",
            "com.mm.michat.chat.model.OtherUserModel_Table",
            "com.mm.michat.home.entity.SearchLabelBean_Table",
            "com.mm.michat.personal.model.MyUserInfoForSelfModel_Table",
            "com.mm.michat.personal.model.PersonalInfo_Table",
            "com.mm.michat.personal.entity.PersonalHintTime_Table",
    };

    static final class MichatDatabase_Database extends DatabaseDefinition {
        MichatDatabase_Database(DatabaseHolder holder) {
            for (String name : TABLE_ADAPTERS) {
                ModelAdapter<?> adapter = newAdapter(name, holder);
                if (adapter != null) {
                    addModelAdapter(adapter, holder);
                }
            }
            addMigration(MichatDatabase.DATABASE_VERSION,
                    new MichatDatabase.OtherUserModelMigration(OtherUserModel.class));
            addMigration(MichatDatabase.DATABASE_VERSION,
                    new MichatDatabase.PersonalHintTimeMigration(PersonalHintTime.class));
        }

        /** The adapter, made with (DatabaseDefinition) or (DatabaseHolder, DatabaseDefinition). */
        private ModelAdapter<?> newAdapter(String name, DatabaseHolder holder) {
            try {
                Class<?> cls = Class.forName(name);
                try {
                    return (ModelAdapter<?>) cls.getConstructor(DatabaseDefinition.class).newInstance(this);
                } catch (NoSuchMethodException e) {
                    return (ModelAdapter<?>) cls.getConstructor(DatabaseHolder.class, DatabaseDefinition.class)
                            .newInstance(holder, this);
                }
            } catch (ReflectiveOperationException e) {
                Log.w("DBFlow", "table adapter " + name + " is not available", e);
                return null;
            }
        }

        @Override
        public String getDatabaseName() {
            return MichatDatabase.DATABASE_NAME;
        }

        @Override
        public int getDatabaseVersion() {
            return MichatDatabase.DATABASE_VERSION;
        }
    }

    public GeneratedDatabaseHolder() {
        new MichatDatabase_Database(this);
    }
}
