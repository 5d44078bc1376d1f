/*
 * DBFlow model adapter that maps ModelUserInputState to a two-column table keyed by userid,
 * reading and writing the model's public fields directly. Each SQL string and its binder list the
 * columns in the same order, userid then state, since binders fill placeholders by position;
 * exists, delete and update find the row by userid.
 */
package com.mm.michat.common.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class ModelUserInputState_Table extends ModelAdapter<ModelUserInputState> {

    public static final Property<String> userid = new Property<>(ModelUserInputState.class, "userid");

    public static final Property<Integer> state = new Property<>(ModelUserInputState.class, "state");

    /**
     * Order matches the create and insert SQL.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{userid, state};

    public ModelUserInputState_Table(DatabaseDefinition definition) {
        super(definition);
    }

    @Override
    public final Property getProperty(String name) {

        // Quoting in backticks lets both "state" and "`state`" match the same case; unknown names
        // throw.
        final String quoted = QueryBuilder.quoteIfNeeded(name);
        switch (quoted) {
            case "`userid`": {
                return userid;
            }
            case "`state`": {
                return state;
            }



            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Class<ModelUserInputState> getModelClass() {
        return ModelUserInputState.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ModelUserInputState model) {
        final OperatorGroup clause = OperatorGroup.clause();
        // The row key is userid alone, matching PRIMARY KEY(`userid`), so each user has at most
        // one stored state.
        clause.and(userid.eq(model.userid));

        return clause;
    }

    @Override
    public final String getTableName() {
        return "`ModelUserInputState`";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ModelUserInputState`(`userid` TEXT, `state` INTEGER, PRIMARY KEY(`userid`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `ModelUserInputState`(`userid`,`state`) VALUES (?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ModelUserInputState` WHERE `userid`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // userid is bound both as the new value and as the WHERE target, so an update keeps the
        // row's key and rewrites its state.
        return "UPDATE `ModelUserInputState` SET `userid`=?,`state`=? WHERE `userid`=?";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ModelUserInputState model) {

        // A missing or NULL userid reads as null, and a missing or NULL state as 0.
        model.userid = cursor.getStringOrDefault("userid");

        model.state = cursor.getIntOrDefault("state");


    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ModelUserInputState model, int start) {
        // With start 0, userid goes to ?1 and state to ?2; the int state is widened for bindLong.
        statement.bindStringOrNull(start + 1, model.userid);
        statement.bindLong(start + 2,model.state);


    }

    @Override
    public final void bindToInsertValues(ContentValues values, ModelUserInputState model) {

        values.put("`userid`", model.userid);
        // Boxed because ContentValues.put takes an Integer object for numeric values.
        values.put("`state`", Integer.valueOf(model.state));


    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, ModelUserInputState model) {
        statement.bindStringOrNull(1, model.userid);

    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, ModelUserInputState model) {
        // ?1 and ?2 fill the SET list; ?3 binds userid again for the WHERE clause.
        statement.bindStringOrNull(1, model.userid);
        statement.bindLong(2, model.state);

        statement.bindStringOrNull(3, model.userid);


    }

    @Override
    public final boolean exists(ModelUserInputState model, DatabaseWrapper wrapper) {
        // Returns true when a row with this userid exists.
        return SQLite.selectCountOf()
                .from(ModelUserInputState.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final ModelUserInputState newInstance() {
        return new ModelUserInputState();
    }
}
