// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow, not served), over the platform SQLite: the
// adapter of one table (its generated subclass is the model's _Table class); it saves, updates,
// deletes and loads rows.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class ModelAdapter<TModel> {
    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    public abstract Class<TModel> getModelClass();

    public abstract String getTableName();

    public abstract String getCreationQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract OperatorGroup getPrimaryConditionClause(TModel model);

    public abstract TModel newInstance();

    public abstract void loadFromCursor(FlowCursor cursor, TModel model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    public abstract void bindToInsertValues(ContentValues values, TModel model);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, TModel model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, TModel model);

    public abstract boolean exists(TModel model, DatabaseWrapper wrapper);

    public boolean exists(TModel model) {
        return exists(model, databaseDefinition.getWritableDatabase());
    }

    /** Inserts the row; the row id, or -1 when the insert failed. */
    public long insert(TModel model) {
        DatabaseStatement statement = databaseDefinition.getWritableDatabase().compileStatement(getCompiledStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            // The row id is only returned here; DBFlow also writes it into the model's
            // auto-increment field and sends a change notification.
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    /** Updates the row with the model's primary key; whether a row changed. */
    public boolean update(TModel model) {
        DatabaseStatement statement = databaseDefinition.getWritableDatabase().compileStatement(getUpdateStatementQuery());
        try {
            bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    /** Deletes the row with the model's primary key; whether a row was deleted. */
    public boolean delete(TModel model) {
        DatabaseStatement statement = databaseDefinition.getWritableDatabase().compileStatement(getDeleteStatementQuery());
        try {
            bindToDeleteStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    /** Updates the row when it exists, else inserts it; whether the row is stored. */
    public boolean save(TModel model) {
        DatabaseWrapper db = databaseDefinition.getWritableDatabase();
        boolean stored = exists(model, db) && update(model);
        if (!stored) {
            stored = insert(model) != -1;
        }
        return stored;
    }
}
