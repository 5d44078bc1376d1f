/*
 * The constructor checks that the property list has exactly one primary key and builds the table's
 * statements once; every later call reuses them. Reads run raw queries and turn cursor rows into
 * entities through readEntity, always closing the cursor. Writes bind an entity's values into a
 * shared statement while holding that statement's lock. The InTx methods wrap the single-row calls
 * in one transaction that commits only if every row succeeds.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Base of the data access objects: stores, loads and deletes entities of type T in one table,
 * keyed by a single primary key column of type K. A subclass maps between an entity and the
 * table's columns; SQL is taken from {@link TableStatements} and every value is bound as a
 * parameter.
 */
public abstract class AbstractDao<T, K> {

    protected final Database db;
    private final String tablename;
    private final Property[] properties;
    private final Property pkProperty;
    private final TableStatements statements;

    /**
     * @param properties every column of the table in column order; exactly one is the primary key
     */
    protected AbstractDao(Database db, String tablename, Property[] properties) {
        this.db = db;
        this.tablename = tablename;
        this.properties = properties;
        String[] columns = new String[properties.length];
        Property pk = null;
        // Column names are gathered in property order, and bindValues and readEntity must use the
        // same order; properties (id, name, age) give columns bound at 1, 2 and 3.
        for (int i = 0; i < properties.length; i++) {
            columns[i] = properties[i].columnName;
            if (properties[i].primaryKey) {
                if (pk != null) {
                    throw new DaoException("Only a single primary key is supported: " + tablename);
                }
                pk = properties[i];
            }
        }
        if (pk == null) {
            throw new DaoException("No primary key: " + tablename);
        }
        this.pkProperty = pk;
        // The primary key column is the only column the where-clauses use.
        this.statements = new TableStatements(db, tablename, columns, new String[]{pk.columnName});
    }

    /** Reads the entity at the cursor's row, its first column at {@code offset}. */
    protected abstract T readEntity(Cursor cursor, int offset);

    /** Reads the cursor's row into an existing entity. */
    protected abstract void readEntity(Cursor cursor, T entity, int offset);

    /** Binds every column of the entity, in column order, from index 1. */
    protected abstract void bindValues(DatabaseStatement stmt, T entity);

    /** Called after an insert with the new row id; sets the key on the entity if it is the row id. */
    protected abstract K updateKeyAfterInsert(T entity, long rowId);

    /** The entity's key, or null if it has none yet. */
    protected abstract K getKey(T entity);

    public Property[] getProperties() {
        return properties;
    }

    public TableStatements getStatements() {
        return statements;
    }

    public T load(K key) {
        // A null key has no row to find, so no query runs.
        if (key == null) {
            return null;
        }
        // The key is passed as its text form for the single placeholder in the select-by-key SQL.
        Cursor cursor = db.rawQuery(statements.getSelectWhereSql(), new String[]{key.toString()});
        return loadUniqueAndCloseCursor(cursor);
    }

    public List<T> loadAll() {
        Cursor cursor = db.rawQuery(statements.getSelectPrefix(), null);
        return loadAllAndCloseCursor(cursor);
    }

    public long count() {
        return statements.getCountStatement().simpleQueryForLong();
    }

    /** Inserts the entity and returns its row id. */
    public long insert(T entity) {
        return executeInsert(entity, statements.getInsertStatement());
    }

    public long insertOrReplace(T entity) {
        return executeInsert(entity, statements.getInsertOrReplaceStatement());
    }

    /** Updates the entity if it has a key, otherwise inserts it. */
    public void save(T entity) {
        // A keyed entity whose row no longer exists is still sent to update, not to insert.
        if (getKey(entity) != null) {
            update(entity);
        } else {
            insert(entity);
        }
    }

    public void update(T entity) {
        DatabaseStatement stmt = statements.getUpdateStatement();
        // Every caller shares the statement, so clearing, binding and executing happen under its
        // lock and keep another thread's bindings out.
        synchronized (stmt) {
            stmt.clearBindings();
            bindValues(stmt, entity);
            // The columns take indexes 1 to n, so the key goes to n + 1; with three properties the
            // key is bound at 4.
            bindKey(stmt, properties.length + 1, getKeyVerified(entity));
            stmt.execute();
        }
    }

    /** Reloads the entity's columns from its row. */
    public void refresh(T entity) {
        K key = getKeyVerified(entity);
        Cursor cursor = db.rawQuery(statements.getSelectWhereSql(), new String[]{key.toString()});
        try {
            // moveToFirst fails when no row matches the key, so the entity cannot be refreshed.
            if (!cursor.moveToFirst()) {
                throw new DaoException("Entity does not exist in the database anymore: " + entity.getClass() + " with key " + key);
            }
            readEntity(cursor, entity, 0);
        } finally {
            cursor.close();
        }
    }

    public void delete(T entity) {
        deleteByKey(getKeyVerified(entity));
    }

    public void deleteByKey(K key) {
        DatabaseStatement stmt = statements.getDeleteStatement();
        synchronized (stmt) {
            stmt.clearBindings();
            bindKey(stmt, 1, key);
            stmt.execute();
        }
    }

    public void deleteAll() {
        // Runs a plain DELETE on the whole table instead of using the shared statements.
        db.execSQL("DELETE FROM '" + tablename + "'");
    }

    public void insertInTx(Iterable<T> entities) {
        insertInTx(entities, statements.getInsertStatement());
    }

    public void insertInTx(T... entities) {
        insertInTx(Arrays.asList(entities));
    }

    public void insertOrReplaceInTx(Iterable<T> entities) {
        insertInTx(entities, statements.getInsertOrReplaceStatement());
    }

    public void insertOrReplaceInTx(T... entities) {
        insertOrReplaceInTx(Arrays.asList(entities));
    }

    public void saveInTx(Iterable<T> entities) {
        // The transaction is marked successful only after every entity; an exception skips that
        // step, so endTransaction in finally rolls back all of them. The other InTx methods follow
        // the same rule.
        db.beginTransaction();
        try {
            for (T entity : entities) {
                save(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void saveInTx(T... entities) {
        saveInTx(Arrays.asList(entities));
    }

    public void updateInTx(Iterable<T> entities) {
        db.beginTransaction();
        try {
            for (T entity : entities) {
                update(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void updateInTx(T... entities) {
        updateInTx(Arrays.asList(entities));
    }

    public void deleteInTx(Iterable<T> entities) {
        // All keys are collected before the transaction starts, so an entity without a key throws
        // before any row is deleted.
        List<K> keys = new ArrayList<>();
        for (T entity : entities) {
            keys.add(getKeyVerified(entity));
        }
        deleteByKeyInTx(keys);
    }

    public void deleteInTx(T... entities) {
        deleteInTx(Arrays.asList(entities));
    }

    public void deleteByKeyInTx(Iterable<K> keys) {
        db.beginTransaction();
        try {
            for (K key : keys) {
                deleteByKey(key);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteByKeyInTx(K... keys) {
        deleteByKeyInTx(Arrays.asList(keys));
    }

    protected List<T> loadAllAndCloseCursor(Cursor cursor) {
        try {
            // The list is sized to the row count up front, and the cursor is closed even when
            // readEntity throws.
            List<T> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(loadCurrent(cursor, 0, true));
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    /** The only row of the cursor as an entity, or null if it has none; more rows throw. */
    protected T loadUniqueAndCloseCursor(Cursor cursor) {
        try {
            if (!cursor.moveToFirst()) {
                return null;
            } else if (!cursor.isLast()) {
                throw new DaoException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrent(cursor, 0, true);
        } finally {
            cursor.close();
        }
    }

    /**
     * Reads the entity at the cursor's current row. No entity cache is kept here, so every call
     * builds a new entity and {@code lock} has no effect.
     */
    protected final T loadCurrent(Cursor cursor, int offset, boolean lock) {
        return readEntity(cursor, offset);
    }

    private long executeInsert(T entity, DatabaseStatement stmt) {
        long rowId;
        synchronized (stmt) {
            stmt.clearBindings();
            bindValues(stmt, entity);
            rowId = stmt.executeInsert();
        }
        // The key is set on the entity after the lock is released, using the row id the insert
        // returned.
        updateKeyAfterInsert(entity, rowId);
        return rowId;
    }

    private void insertInTx(Iterable<T> entities, DatabaseStatement stmt) {
        db.beginTransaction();
        try {
            for (T entity : entities) {
                // Every insert reuses the one statement and rebinds it for each entity.
                executeInsert(entity, stmt);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private K getKeyVerified(T entity) {
        K key = getKey(entity);
        if (key == null) {
            // The null-entity message is reached only if getKey(null) returns null instead of
            // throwing.
            if (entity == null) {
                throw new NullPointerException("Entity may not be null");
            }
            throw new DaoException("Entity has no key");
        }
        return key;
    }

    private void bindKey(DatabaseStatement stmt, int index, K key) {
        // Long and Integer keys are bound as numbers, so 42 becomes the long 42; any other key is
        // bound as its toString text. Load and refresh, by contrast, always pass the key as text.
        if (key instanceof Long || key instanceof Integer) {
            stmt.bindLong(index, ((Number) key).longValue());
        } else {
            stmt.bindString(index, key.toString());
        }
    }
}
