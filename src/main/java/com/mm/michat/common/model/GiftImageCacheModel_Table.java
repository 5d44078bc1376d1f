/*
 * DBFlow model adapter that maps GiftImageCacheModel to the GiftImageCacheModel table, keyed by
 * giftid. It holds the SQL for create, insert, update and delete, and the bind methods fill each
 * statement's placeholders from the model's getters in the same column order as that SQL, so the
 * SQL and its binders must change together. loadFromCursor turns a row back into a model, and
 * exists reuses the giftid condition from getPrimaryConditionClause.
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

public final class GiftImageCacheModel_Table extends ModelAdapter<GiftImageCacheModel> {

    public static final Property<String> gifturl = new Property<>(GiftImageCacheModel.class, "gifturl");

    public static final Property<String> giftname = new Property<>(GiftImageCacheModel.class, "giftname");

    public static final Property<String> giftid = new Property<>(GiftImageCacheModel.class, "giftid");


    /**
     * The order giftid, gifturl, giftname matches the column order of the create and insert SQL.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{giftid, gifturl, giftname};

    public GiftImageCacheModel_Table(DatabaseDefinition definition) {
        super(definition);
    }

    @Override
    public final Property getProperty(String name) {

        // Quoting the name in backticks lets both "giftid" and "`giftid`" hit the same case; any
        // other name throws.
        final String quoted = QueryBuilder.quoteIfNeeded(name);
        switch (quoted) {
            case "`gifturl`": {
                return gifturl;
            }
            case "`giftname`": {
                return giftname;
            }
            case "`giftid`": {
                return giftid;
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
    public final Class<GiftImageCacheModel> getModelClass() {
        return GiftImageCacheModel.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(GiftImageCacheModel model) {
        final OperatorGroup clause = OperatorGroup.clause();
        // Rows are identified by giftid alone, matching PRIMARY KEY(`giftid`) in the creation SQL.
        clause.and(giftid.eq(model.getGiftid()));

        return clause;
    }

    @Override
    public final String getTableName() {
        return "`GiftImageCacheModel`";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `GiftImageCacheModel`(`giftid` TEXT, `gifturl` TEXT, `giftname` TEXT, PRIMARY KEY(`giftid`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `GiftImageCacheModel`(`giftid`,`gifturl`,`giftname`) VALUES (?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `GiftImageCacheModel` WHERE `giftid`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // giftid is bound twice, as the new value and in the WHERE clause, so an update rewrites
        // only the row whose key equals the model's current giftid.
        return "UPDATE `GiftImageCacheModel` SET `giftid`=?,`gifturl`=?,`giftname`=? WHERE `giftid`=?";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, GiftImageCacheModel model) {

        // Missing or NULL columns fall back to the cursor's default, null for these string fields.
        model.setGiftid(cursor.getStringOrDefault("giftid"));

        model.setGifturl(cursor.getStringOrDefault("gifturl"));

        model.setGiftname(cursor.getStringOrDefault("giftname"));


    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, GiftImageCacheModel model, int start) {
        // start offsets every placeholder: with start 0, giftid goes to ?1, gifturl to ?2 and
        // giftname to ?3, the order used in getCompiledStatementQuery.
        statement.bindStringOrNull(start + 1, model.getGiftid());
        statement.bindStringOrNull(start + 2, model.getGifturl());

        statement.bindStringOrNull(start + 3, model.getGiftname());


    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, GiftImageCacheModel model) {

        // Keys carry backticks to match the quoted column names used in the SQL above.
        contentValues.put("`giftid`", model.getGiftid());
        contentValues.put("`gifturl`", model.getGifturl());

        contentValues.put("`giftname`", model.getGiftname());


    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, GiftImageCacheModel model) {
        statement.bindStringOrNull(1, model.getGiftid());

    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, GiftImageCacheModel model) {
        // Positions 1 to 3 fill the SET list; position 4 is the WHERE giftid, bound from the same
        // getter.
        statement.bindStringOrNull(1, model.getGiftid());
        statement.bindStringOrNull(2, model.getGifturl());

        statement.bindStringOrNull(3, model.getGiftname());

        statement.bindStringOrNull(4, model.getGiftid());


    }

    @Override
    public final boolean exists(GiftImageCacheModel model, DatabaseWrapper wrapper) {
        // Counts rows matching the giftid condition; returns true when at least one is found.
        return SQLite.selectCountOf()
                .from(GiftImageCacheModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final GiftImageCacheModel newInstance() {
        return new GiftImageCacheModel();
    }
}
