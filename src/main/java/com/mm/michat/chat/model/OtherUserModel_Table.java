/*
 * DBFlow model adapter that maps OtherUserModel to the `OtherUserModel` SQLite table, with one
 * column per model field and userid as the key. The properties, the insert and update SQL, the
 * bind methods, the ContentValues and the cursor loading all use the same ten columns in the same
 * order. A new field must therefore be added to each of them and to the creation SQL. Each bind
 * method fills the ? placeholders of the matching query string by position.
 */
package com.mm.michat.chat.model;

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

public final class OtherUserModel_Table extends ModelAdapter<OtherUserModel> {


    /**
     * These typed column references let queries be written as expressions, such as the
     * userid.eq(...) used in getPrimaryConditionClause.
     */
    public static final Property<String> userid = new Property<>(OtherUserModel.class, "userid");
    public static final Property<String> json = new Property<>(OtherUserModel.class, "json");
    public static final Property<Long> timestamp = new Property<>(OtherUserModel.class, "timestamp");
    public static final Property<Integer> isbanned = new Property<>(OtherUserModel.class, "isbanned");
    public static final Property<String> nickname = new Property<>(OtherUserModel.class, "nickname");
    public static final Property<String> headpho = new Property<>(OtherUserModel.class, "headpho");
    public static final Property<String> usernum = new Property<>(OtherUserModel.class, "usernum");
    public static final Property<String> isfollow = new Property<>(OtherUserModel.class, "isfollow");
    public static final Property<String> istop = new Property<>(OtherUserModel.class, "istop");
    public static final Property<String> isblack = new Property<>(OtherUserModel.class, "isblack");
    /**
     * Listed in the same order as the columns of the insert SQL.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {userid, json, timestamp, isbanned, nickname, headpho, usernum,
            isfollow, istop, isblack};

    public OtherUserModel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<OtherUserModel> getModelClass() {
        return OtherUserModel.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String column) {
        // quoteIfNeeded wraps a bare name in backticks, so "userid" and "`userid`" reach the same
        // case. Any other name throws IllegalArgumentException.
        String name=QueryBuilder.quoteIfNeeded(column);
        switch (name){
            case "`usernum`":
                return usernum;
            case "`istop`":
                return istop;
            case "`userid`":
                return userid;
            case "`isblack`":
                return isblack;
            case "`isfollow`":
                return isfollow;
            case "`isbanned`":
                return isbanned;
            case "`nickname`":
                return nickname;
            case "`headpho`":
                return headpho;
            case "`timestamp`":
                return timestamp;
            case "`json`":
                return json;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getTableName() {
        return "`OtherUserModel`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `OtherUserModel`(`userid`,`json`,`timestamp`,`isbanned`,`nickname`,`headpho`,`usernum`,`isfollow`,`istop`,`isblack`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(OtherUserModel model) {
        // The key is userid alone, so two models with equal userid refer to the same row.
        OperatorGroup clause= OperatorGroup.clause();
        clause.and(userid.eq(model.userid));
        return clause;
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, OtherUserModel model, int start) {
        statement.bindStringOrNull(1 + start, model.userid);
        statement.bindStringOrNull(2 + start, model.json);
        // Both timestamp and the int isbanned are bound as longs and stored as INTEGER columns.
        statement.bindLong(3 + start, model.timestamp);
        statement.bindLong(4 + start, model.isbanned);
        statement.bindStringOrNull(5 + start, model.nickname);
        statement.bindStringOrNull(6 + start, model.headpho);
        statement.bindStringOrNull(7 + start, model.usernum);
        statement.bindStringOrNull(8 + start, model.isfollow);
        statement.bindStringOrNull(9 + start, model.istop);
        statement.bindStringOrNull(10 + start, model.isblack);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, OtherUserModel model) {
        statement.bindStringOrNull(1, model.userid);
        statement.bindStringOrNull(2, model.json);
        statement.bindLong(3, model.timestamp);
        statement.bindLong(4, model.isbanned);
        statement.bindStringOrNull(5, model.nickname);
        statement.bindStringOrNull(6, model.headpho);
        statement.bindStringOrNull(7, model.usernum);
        statement.bindStringOrNull(8, model.isfollow);
        statement.bindStringOrNull(9, model.istop);
        statement.bindStringOrNull(10, model.isblack);
        statement.bindStringOrNull(11, model.userid);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, OtherUserModel model) {
        // Binds the single placeholder of getDeleteStatementQuery.
        statement.bindStringOrNull(1, model.userid);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, OtherUserModel model) {
        // Keys are backtick-quoted column names, matching the SQL strings.
        values.put("`userid`", model.userid);
        values.put("`json`", model.json);
        values.put("`timestamp`", model.timestamp);
        values.put("`isbanned`", model.isbanned);
        values.put("`nickname`", model.nickname);
        values.put("`headpho`", model.headpho);
        values.put("`usernum`", model.usernum);
        values.put("`isfollow`", model.isfollow);
        values.put("`istop`", model.istop);
        values.put("`isblack`", model.isblack);
    }

    @Override
    public final boolean exists(OtherUserModel model, DatabaseWrapper wrapper) {
        // Returns true when at least one row has this model's userid.
        return SQLite.selectCountOf()
                .from(OtherUserModel.class)
                .where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, OtherUserModel model) {
        // A missing or NULL column gives null for string fields and 0 for the long and int fields.
        model.userid = cursor.getStringOrDefault("userid");
        model.json = cursor.getStringOrDefault("json");
        model.timestamp = cursor.getLongOrDefault("timestamp");
        model.isbanned = cursor.getIntOrDefault("isbanned");
        model.nickname = cursor.getStringOrDefault("nickname");
        model.headpho = cursor.getStringOrDefault("headpho");
        model.usernum = cursor.getStringOrDefault("usernum");
        model.isfollow = cursor.getStringOrDefault("isfollow");
        model.istop = cursor.getStringOrDefault("istop");
        model.isblack = cursor.getStringOrDefault("isblack");
    }

    @Override
    public final OtherUserModel newInstance() {
        return new OtherUserModel();
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `OtherUserModel` SET `userid`=?,`json`=?,`timestamp`=?,`isbanned`=?,`nickname`=?,`headpho`=?,`usernum`=?,`isfollow`=?,`istop`=?,`isblack`=? WHERE `userid`=?";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes the call harmless when the table already exists. The PRIMARY KEY on
        // userid makes a plain second insert with the same userid fail its constraint.
        return "CREATE TABLE IF NOT EXISTS `OtherUserModel`(`userid` TEXT, `json` TEXT, `timestamp` INTEGER, `isbanned` INTEGER" +
                ", `nickname` TEXT, `headpho` TEXT, `usernum` TEXT, `isfollow` TEXT, `istop` TEXT, `isblack` TEXT, PRIMARY KEY(`" +
                "userid`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `OtherUserModel` WHERE `userid`=?";
    }
}
