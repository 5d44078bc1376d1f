/*
 * Maps SearchLabelBean objects to the SQLite table SearchLabelBean for DBFlow, which calls these
 * methods to create the table, insert, update, delete, test existence and load rows. The three
 * Property constants name the columns. The SQL strings below fix the slot order that the bind
 * methods fill: name, value, time. Because name is the primary key, getPrimaryConditionClause,
 * exists, the update WHERE clause and the delete statement all find a row by name alone.
 */
package com.mm.michat.home.entity;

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

public final class SearchLabelBean_Table extends ModelAdapter<SearchLabelBean> {


    /**
     * Each Property is typed by the column's Java type, so name.eq(x) takes a String while
     * conditions on time take a Long.
     */
    public static final Property<String> name = new Property((Class)SearchLabelBean.class, "name");
    public static final Property<String> value = new Property((Class)SearchLabelBean.class, "value");
    public static final Property<Long> time = new Property((Class)SearchLabelBean.class, "time");
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name,value,time};
    public final Class<SearchLabelBean> getModelClass() {
        return SearchLabelBean.class;
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public SearchLabelBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final String getTableName() {
        return "`SearchLabelBean`";
    }

    /**
     * The name is quoted first, so "name" and "`name`" reach the same case; any other column
     * throws IllegalArgumentException rather than returning null.
     */
    public final Property getProperty(String columnName) {
        String quoteIfNeeded = QueryBuilder.quoteIfNeeded(columnName);
        switch (quoteIfNeeded) {
            case "`value`":
                return value;
            case "`name`":
                return name;
            case "`time`":
                return time;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final void bindToInsertValues(ContentValues contentValues, final SearchLabelBean searchLabelBean) {
        contentValues.put("`name`", searchLabelBean.name);
        contentValues.put("`value`", searchLabelBean.value);
        contentValues.put("`time`", Long.valueOf(searchLabelBean.time));
    }

    /**
     * start is an offset, so with start = 0 the columns bind to slots 1, 2 and 3, matching the
     * three placeholders of the insert query.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, SearchLabelBean searchLabelBean, int start) {
        databaseStatement.bindStringOrNull(start + 1, searchLabelBean.name);
        databaseStatement.bindStringOrNull(start + 2, searchLabelBean.value);
        databaseStatement.bindLong(start + 3, searchLabelBean.time);
    }

    /**
     * Slots 1 to 3 fill the SET list and slot 4 fills the WHERE clause of getUpdateStatementQuery.
     * Both use the bean's current name, so an update changes value and time for the row with that
     * name but never moves a row to another name.
     */
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, SearchLabelBean searchLabelBean) {
        databaseStatement.bindStringOrNull(1, searchLabelBean.name);
        databaseStatement.bindStringOrNull(2, searchLabelBean.value);
        databaseStatement.bindLong(3, searchLabelBean.time);
        databaseStatement.bindStringOrNull(4, searchLabelBean.name);
    }

    /**
     * Only slot 1 is bound, because the delete query matches on the primary key name alone.
     */
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, SearchLabelBean searchLabelBean) {
        databaseStatement.bindStringOrNull(1, searchLabelBean.name);
    }

    /**
     * Runs SELECT COUNT with the name-only clause from getPrimaryConditionClause and returns true
     * when a row with this name is stored.
     */
    public final boolean exists(SearchLabelBean searchLabelBean, DatabaseWrapper databaseWrapper) {
        return SQLite.selectCountOf().from(SearchLabelBean.class).where(getPrimaryConditionClause(searchLabelBean)).hasData(databaseWrapper);
    }

    public final OperatorGroup getPrimaryConditionClause(SearchLabelBean searchLabelBean) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(name.eq(searchLabelBean.name));
        return clause;
    }

    /**
     * Columns are looked up by name, not by position. A missing or null column gives null for the
     * strings and 0 for time instead of throwing.
     */
    public final void loadFromCursor(FlowCursor flowCursor, SearchLabelBean searchLabelBean) {
        searchLabelBean.name = flowCursor.getStringOrDefault("name");
        searchLabelBean.value = flowCursor.getStringOrDefault("value");
        searchLabelBean.time = flowCursor.getLongOrDefault("time");
    }

    public final SearchLabelBean newInstance() {
        return new SearchLabelBean();
    }

    public final String getCreationQuery() {
        // IF NOT EXISTS makes repeated creation harmless. The primary key has no ON CONFLICT
        // clause and the insert query is a plain INSERT, so under SQLite's default handling a
        // second insert with an existing name fails.
        return "CREATE TABLE IF NOT EXISTS `SearchLabelBean`(`name` TEXT, `value` TEXT, `time` INTEGER, PRIMARY KEY(`name`))";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `SearchLabelBean`(`name`,`value`,`time`) VALUES (?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `SearchLabelBean` SET `name`=?,`value`=?,`time`=? WHERE `name`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `SearchLabelBean` WHERE `name`=?";
    }
}
