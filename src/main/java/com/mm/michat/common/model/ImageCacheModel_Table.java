/*
 * DBFlow model adapter that maps ImageCacheModel to the ImageCacheModel table, with url as the
 * primary key. The SQL strings and the bind methods list the five columns in the same order, url,
 * type, timestamp, version, savePath, because each binder fills placeholders by position.
 * loadFromCursor reads a row back into a model, and exists, delete and update all locate the row
 * by url.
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

public final class ImageCacheModel_Table extends ModelAdapter<ImageCacheModel> {

    public static final Property<String> url = new Property<>(ImageCacheModel.class, "url");

    public static final Property<Integer> type = new Property<>(ImageCacheModel.class, "type");

    public static final Property<Long> timestamp = new Property<>(ImageCacheModel.class, "timestamp");

    public static final Property<Integer> version = new Property<>(ImageCacheModel.class, "version");

    public static final Property<String> savePath = new Property<>(ImageCacheModel.class, "savePath");

    /**
     * Same column order as the create and insert SQL.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{url, type, timestamp, version ,savePath};

    public ImageCacheModel_Table(DatabaseDefinition definition) {
        super(definition);
    }

    @Override
    public final Property getProperty(String name) {

        // Quoting in backticks lets both "url" and "`url`" match the same case; unknown names
        // throw.
        final String quoted = QueryBuilder.quoteIfNeeded(name);
        switch (quoted) {
            case "`url`": {
                return url;
            }
            case "`type`": {
                return type;
            }
            case "`timestamp`": {
                return timestamp;
            }
            case "`version`": {
                return version;
            }
            case "`savePath`": {
                return savePath;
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
    public final Class<ImageCacheModel> getModelClass() {
        return ImageCacheModel.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ImageCacheModel model) {
        final OperatorGroup clause = OperatorGroup.clause();
        // A row is identified by url alone, matching PRIMARY KEY(`url`), so two models with the
        // same url address the same row.
        clause.and(url.eq(model.getUrl()));
        return clause;
    }

    @Override
    public final String getTableName() {
        return "`ImageCacheModel`";
    }

    @Override
    public final String getCreationQuery() {
        // type and version are int and timestamp is long in Java; all three are stored as SQLite
        // INTEGER.
        return "CREATE TABLE IF NOT EXISTS `ImageCacheModel`(`url` TEXT, `type` INTEGER, `timestamp` INTEGER, `version` INTEGER, `savePath` TEXT, PRIMARY KEY(`url`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `ImageCacheModel`(`url`,`type`,`timestamp`,`version`,`savePath`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ImageCacheModel` WHERE `url`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // url appears both in SET and in WHERE, so an update rewrites the row whose key equals the
        // model's current url.
        return "UPDATE `ImageCacheModel` SET `url`=?,`type`=?,`timestamp`=?,`version`=?,`savePath`=? WHERE `url`=?";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ImageCacheModel model) {

        model.setUrl(cursor.getStringOrDefault("url"));
        // Absent or NULL columns fall back to the cursor's defaults: 0 for the numbers, null for
        // the strings.
        model.setType(cursor.getIntOrDefault("type"));
        model.setTimestamp(cursor.getLongOrDefault("timestamp"));
        model.setVersion(cursor.getIntOrDefault("version"));
        model.setSavePath(cursor.getStringOrDefault("savePath"));
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ImageCacheModel model, int start) {
        // With start 0 the values land on ?1 to ?5 in the column order of
        // getCompiledStatementQuery; start shifts them all by the same amount.
        statement.bindStringOrNull(start + 1, model.getUrl());
        // The int fields are widened to long for bindLong, which loses nothing.
        statement.bindLong(start + 2, model.getType());
        statement.bindLong(start + 3, model.getTimestamp());
        statement.bindLong(start + 4, model.getVersion());
        statement.bindStringOrNull(start + 5, model.getSavePath());

    }

    @Override
    public final void bindToInsertValues(ContentValues values, ImageCacheModel model) {
        values.put("`url`", model.getUrl());
        // Numbers are boxed because ContentValues.put takes object-typed values.
        values.put("`type`", Integer.valueOf(model.getType()));
        values.put("`timestamp`", Long.valueOf(model.getTimestamp()));
        values.put("`version`", Integer.valueOf(model.getVersion()));
        values.put("`savePath`", model.getSavePath());

    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, ImageCacheModel model) {
        // Only url is needed, since the delete SQL has a single placeholder.
        statement.bindStringOrNull(1, model.getUrl());

    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, ImageCacheModel model) {
        statement.bindStringOrNull(1, model.getUrl());
        // Positions 1 to 5 fill the SET list; position 6 binds url again for the WHERE clause.
        statement.bindLong(2, model.getType());
        statement.bindLong(3, model.getTimestamp());
        statement.bindLong(4, model.getVersion());
        statement.bindStringOrNull(5, model.getSavePath());
        statement.bindStringOrNull(6, model.getUrl());

    }

    @Override
    public final boolean exists(ImageCacheModel model, DatabaseWrapper wrapper) {
        // Returns true when a row with this url exists.
        return SQLite.selectCountOf()
                .from(ImageCacheModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final ImageCacheModel newInstance() {
        return new ImageCacheModel();
    }
}
