/*
 * Lazily builds and caches the SQL for one table from tableName, columns and keyColumns through
 * SqlUtils. It holds statements compiled on the shared Database and plain query strings. The
 * delete, insert-or-replace, insert and update getters compile outside a lock, publish the first
 * statement inside synchronized(this), and close any duplicate that loses. The count statement and
 * the select strings are assigned without a lock, so concurrent first calls may build them more
 * than once, and the last write stays. Only the string fields are volatile.
 */
package unnamed;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * Maintains pre-built SQL statements for a given table.
 */
public class TableStatements {
    private final Database database;
    private final String tableName;
    private final String[] columns;
    private final String[] keyColumns;
    /**
     * Compiled on first use with no lock, unlike the four statements published under
     * synchronized(this).
     */
    private DatabaseStatement countStatement;
    private DatabaseStatement deleteByKeyStatement;
    private DatabaseStatement insertOrReplaceStatement;
    private DatabaseStatement deleteStatement;
    private volatile String selectPrefix;
    private volatile String selectWhereSql;
    private volatile String selectByRowIdSql;
    private volatile String selectByKeySql;
    private DatabaseStatement updateStatement;

    public TableStatements(Database database, String tableName,
                           String[] columns, String[] keyColumns) {
        this.database = database;
        this.tableName = tableName;
        this.columns = columns;
        this.keyColumns = keyColumns;
    }

    public DatabaseStatement getCountStatement() {
        if (countStatement == null) {
            String sql = SqlUtils.createSqlCount(tableName);
            countStatement = database.compileStatement(sql);
        }
        return countStatement;
    }

    public DatabaseStatement getDeleteStatement() {
        if (deleteByKeyStatement == null) {
            String sql = SqlUtils.createSqlDelete(tableName, keyColumns);
            DatabaseStatement newStmt = database.compileStatement(sql);
            // Another thread may have stored a statement after the unlocked check, so the field is
            // tested again and only the first stored statement is kept.
            synchronized (this) {
                if (deleteByKeyStatement == null) {
                    deleteByKeyStatement = newStmt;
                }
            }
            // If another thread won the race, this thread's freshly compiled statement is never
            // handed out and is closed, and the shared one is returned.
            if (deleteByKeyStatement != newStmt) {
                newStmt.close();
            }
        }
        return deleteByKeyStatement;
    }

    public DatabaseStatement getInsertOrReplaceStatement() {
        if (insertOrReplaceStatement == null) {
            // In SQLite, INSERT OR REPLACE replaces a row that conflicts on a unique key instead
            // of failing.
            String sql = SqlUtils.createSqlInsert("INSERT OR REPLACE INTO ", tableName, columns);
            DatabaseStatement newStmt = database.compileStatement(sql);
            synchronized (this) {
                if (insertOrReplaceStatement == null) {
                    insertOrReplaceStatement = newStmt;
                }
            }
            if (insertOrReplaceStatement != newStmt) {
                newStmt.close();
            }
        }
        return insertOrReplaceStatement;
    }

    public DatabaseStatement getInsertStatement() {
        // The deleteStatement field caches the plain INSERT statement compiled here.
        if (deleteStatement == null) {
            String sql = SqlUtils.createSqlInsert("INSERT INTO ", tableName, columns);
            DatabaseStatement newStmt = database.compileStatement(sql);
            synchronized (this) {
                if (deleteStatement == null) {
                    deleteStatement = newStmt;
                }
            }
            if (deleteStatement != newStmt) {
                newStmt.close();
            }
        }
        return deleteStatement;
    }

    public String getSelectPrefix() {
        if (selectPrefix == null) {
            // Uses the alias "T". The WHERE getters below append straight onto this prefix,
            // relying on SqlUtils ending it with a space.
            selectPrefix = SqlUtils.createSqlSelect(tableName, "T", columns, false);
        }
        return selectPrefix;
    }

    public String getSelectWhereSql() {
        if (selectWhereSql == null) {
            StringBuilder builder = new StringBuilder(getSelectPrefix());
            builder.append("WHERE ");
            // Appends one "T.column=?" placeholder for each key column, joined with AND, so bind
            // order follows keyColumns.
            SqlUtils.appendColumnsEqValue(builder, "T", keyColumns);
            selectWhereSql = builder.toString();
        }
        return selectWhereSql;
    }

    public String getSelectByRowIdSql() {
        if (selectByRowIdSql == null) {
            // ROWID is SQLite's implicit row id, so exactly one parameter is bound.
            selectByRowIdSql = getSelectPrefix() + "WHERE ROWID=?";
        }
        return selectByRowIdSql;
    }

    public String getSelectByKeySql() {
        if (selectByKeySql == null) {
            // Selects only the key columns, with no WHERE clause.
            selectByKeySql = SqlUtils.createSqlSelect(tableName, "T", keyColumns, false);
        }
        return selectByKeySql;
    }

    public DatabaseStatement getUpdateStatement() {
        if (updateStatement == null) {
            // Sets every column in columns for the rows matched by keyColumns, so the column
            // values are bound before the key values.
            String sql = SqlUtils.createSqlUpdate(tableName, columns, keyColumns);
            DatabaseStatement newStmt = database.compileStatement(sql);
            synchronized (this) {
                if (updateStatement == null) {
                    updateStatement = newStmt;
                }
            }
            if (updateStatement != newStmt) {
                newStmt.close();
            }
        }
        return updateStatement;
    }
}
