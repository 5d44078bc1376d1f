/*
 * DBFlow adapter that maps PersonalHintTime objects to the PersonalHintTime table, whose primary
 * key is type. It binds model fields to the insert, update and delete statements in the column
 * order type, time, isClick, useScene, and reads them back from a cursor. isClick is stored as an
 * INTEGER through the Boolean converter taken from the database holder at construction, and a null
 * value is written as 1 and read back as the converter's value for 1.
 */
package com.mm.michat.personal.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Description:个人中心小黄条显示时间
 */
public final class PersonalHintTime_Table extends ModelAdapter<PersonalHintTime> {
  public static final Property<String> type = new Property<>(PersonalHintTime.class, "type");

  public static final Property<Integer> time = new Property<>(PersonalHintTime.class, "time");

  /**
   * The getter finds the registered adapter for the class it is given and casts it to this adapter
   * to reuse its booleanConverter, so queries on isClick depend on this adapter having been
   * constructed.
   */
  public static final TypeConvertedProperty<Integer, Boolean> isClick = new TypeConvertedProperty<Integer, Boolean>(PersonalHintTime.class, "isClick", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> typeConverterClass) {
          return ((PersonalHintTime_Table)FlowManager.getInstanceAdapter(typeConverterClass)).booleanConverter;
        }
      });

  public static final Property<String> useScene = new Property<>(PersonalHintTime.class, "useScene");

  /**
   * Same order as the INSERT column list, which the bind methods follow.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{type,time,isClick,useScene};

  private final BooleanConverter booleanConverter;

  public PersonalHintTime_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    TypeConverter typeConverter;
    // Fetched once per adapter from the holder's registered converters and cast to
    // BooleanConverter; every bind and load below goes through it.
    typeConverter = holder.getTypeConverterForClass(Boolean.class);
    booleanConverter = (BooleanConverter) typeConverter;
  }

  @Override
  public final Class<PersonalHintTime> getModelClass() {
    return PersonalHintTime.class;
  }

  @Override
  public final String getTableName() {
    return "`PersonalHintTime`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets a name given with or without backticks match, so time and `time` both
    // return the time property; any other name throws.
    final String name = QueryBuilder.quoteIfNeeded(columnName);
    switch (name) {
      case "`time`": {
        return time;
      }
      case "`type`": {
        return type;
      }
      case "`isClick`": {
        return isClick;
      }
      case "`useScene`": {
        return useScene;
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
  public final void bindToInsertStatement(DatabaseStatement statement, PersonalHintTime model,
      int start) {
    // start offsets every index so the four values can follow earlier parameters in a shared
    // statement; positions follow the INSERT column list.
    statement.bindStringOrNull(1 + start, model.type);
    statement.bindNumberOrNull(2 + start, model.time);
    Boolean inter = model.isClick;
    Integer dbValue = inter != null ? booleanConverter.getDBValue(inter) : null;
    // a missing value falls back to the column default of 1
    if (dbValue != null) {
      statement.bindNumber(3 + start, dbValue);
    } else {
      statement.bindLong(3 + start, 1L);
    }
    statement.bindStringOrNull(4 + start, model.useScene);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PersonalHintTime model) {
    values.put("`type`", model.type);
    values.put("`time`", model.time);
    Boolean inter = model.isClick;
    Integer dbValue = inter != null ? booleanConverter.getDBValue(inter) : null;
    // Mirrors bindToInsertStatement, so both insert routes store the same value for a null
    // isClick.
    values.put("`isClick`", Integer.valueOf(dbValue != null ? dbValue.intValue() : 1));
    values.put("`useScene`", model.useScene);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PersonalHintTime model) {
    statement.bindStringOrNull(1, model.type);
    statement.bindNumberOrNull(2, model.time);
    Boolean inter = model.isClick;
    Integer dbValue = inter != null ? booleanConverter.getDBValue(inter) : null;
    if (dbValue != null) {
      statement.bindNumber(3, dbValue);
    } else {
      statement.bindLong(3, 1L);
    }
    statement.bindStringOrNull(4, model.useScene);
    // The fifth parameter fills the WHERE clause, so the row keyed by the model's type is the one
    // rewritten, and type is also set to itself in the SET list.
    statement.bindStringOrNull(5, model.type);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PersonalHintTime model) {
    // Deletes by primary key only; the other fields play no part.
    statement.bindStringOrNull(1, model.type);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PersonalHintTime model) {
    model.useScene = cursor.getStringOrDefault("useScene");
    // Missing or NULL columns leave time as null and the string fields as the cursor's default.
    model.time = cursor.getIntOrDefault("time", null);
    int isClickIndex = cursor.getColumnIndex("isClick");
    // A missing column (index -1) or a NULL cell falls back to the value for 1, so a row inserted
    // with a null isClick loads with the same value as one inserted with 1.
    if (isClickIndex != -1 && !cursor.isNull(isClickIndex)) {
      model.isClick = booleanConverter.getModelValue(Integer.valueOf(cursor.getInt(isClickIndex)));
    } else {
      model.isClick = booleanConverter.getModelValue(Integer.valueOf(1));
    }
    model.type = cursor.getStringOrDefault("type");
  }

  @Override
  public final boolean exists(PersonalHintTime model, DatabaseWrapper wrapper) {
    // Counts rows matching the primary-key clause below and reports whether the count query
    // returned data.
    return SQLite.selectCountOf()
    .from(PersonalHintTime.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PersonalHintTime model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(type.eq(model.type));
    return clause;
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `PersonalHintTime` SET `type`=?,`time`=?,`isClick`=?,`useScene`=? WHERE `type`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PersonalHintTime`(`type`,`time`,`isClick`,`useScene`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // type is the sole primary key, matching the WHERE clauses of the update and delete queries
    // and the clause built in getPrimaryConditionClause.
    return "CREATE TABLE IF NOT EXISTS `PersonalHintTime`(`type` TEXT, `time` INTEGER, `isClick` INTEGER, `useScene` TEXT, PRIMARY KEY(`type`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PersonalHintTime` WHERE `type`=?";
  }

  @Override
  public final PersonalHintTime newInstance() {
    return new PersonalHintTime();
  }
}
