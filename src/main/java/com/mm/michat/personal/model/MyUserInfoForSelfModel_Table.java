/*
 * Maps MyUserInfoForSelfModel to a SQLite table for DBFlow: it declares a Property for each of the
 * two columns, supplies the SQL text for create, insert, update and delete, and binds or reads
 * field values in the column order those statements expect. Rows are identified by type alone, so
 * saving a second model with the same type targets the same row. Each bind method fills the ?
 * placeholders of one statement string below, so the two must change together.
 */
package com.mm.michat.personal.model;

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

public final class MyUserInfoForSelfModel_Table extends ModelAdapter<MyUserInfoForSelfModel> {

  public static final Property<String> type = new Property<String>(MyUserInfoForSelfModel.class, "type");

  public static final Property<String> responsejson = new Property<String>(MyUserInfoForSelfModel.class, "responsejson");

  /**
   * Column order here matches the insert statement and the order used by bindToInsertStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{type,responsejson};

  public MyUserInfoForSelfModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<MyUserInfoForSelfModel> getModelClass() {
    return MyUserInfoForSelfModel.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Bare names are wrapped in backticks, so both type and `type` match the cases below; any
    // other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`type`": {
        return type;}
      case "`responsejson`": {
        return responsejson;}
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
}

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, MyUserInfoForSelfModel model) {
    // Index 1 fills the single placeholder of the delete statement, which is the type key.
    databaseStatement.bindStringOrNull(1, model.type);
}

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, MyUserInfoForSelfModel model, int start) {
    // start offsets the indexes so these values can follow earlier arguments; with start 0 they
    // fill places 1 and 2.
    databaseStatement.bindStringOrNull(1 + start, model.type);
    databaseStatement.bindStringOrNull(2 + start, model.responsejson);
}

  @Override
  public final void bindToInsertValues(ContentValues values, MyUserInfoForSelfModel model) {
    values.put("`type`", model.type);
    values.put("`responsejson`", model.responsejson);
}

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, MyUserInfoForSelfModel model) {
    databaseStatement.bindStringOrNull(1, model.type);
    databaseStatement.bindStringOrNull(2, model.responsejson);
    // The third value fills WHERE `type`=?; because type also feeds the SET, an update keeps the
    // row's key and only changes responsejson.
    databaseStatement.bindStringOrNull(3, model.type);
}

  @Override
  public final boolean exists(MyUserInfoForSelfModel model, DatabaseWrapper wrapper) {
    // Counts rows whose type equals the model's type and returns true when at least one is found.
    return SQLite.selectCountOf()
    .from(MyUserInfoForSelfModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
}

  @Override
  public final OperatorGroup getPrimaryConditionClause(MyUserInfoForSelfModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(type.eq(model.type));
    return clause;
}

  @Override
  public final void loadFromCursor(FlowCursor cursor, MyUserInfoForSelfModel model) {
    // Each field takes the cursor's default when the column holds no value.
    model.type = cursor.getStringOrDefault("type");
    model.responsejson = cursor.getStringOrDefault("responsejson");
}

  @Override
  public final MyUserInfoForSelfModel newInstance() {
    return new MyUserInfoForSelfModel();
}

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MyUserInfoForSelfModel`(`type`,`responsejson`) VALUES (?,?)";}

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `MyUserInfoForSelfModel`(`type` TEXT, `responsejson` TEXT, PRIMARY KEY(`type`))";
}
  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MyUserInfoForSelfModel` WHERE `type`=?";
}
  @Override
  public final String getTableName() {
    return "`MyUserInfoForSelfModel`";
}
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MyUserInfoForSelfModel` SET `type`=?,`responsejson`=? WHERE `type`=?";
  }
}
