/*
 * Wraps an AbstractDao and passes a few of its calls straight through, so other code can reach its
 * statements and cursor-loading methods. Each instance method forwards to the wrapped dao without
 * adding logic. statementsOf does the same without needing an instance.
 */
package unnamed;

import android.database.Cursor;

import java.util.List;

/**
 * Gives access to a few methods of an {@link AbstractDao}.
 */
public final class DaoDelegate<T> {
    private final AbstractDao<T, ?> dao;

    public DaoDelegate(AbstractDao<T, ?> dao) {
        this.dao = dao;
    }

    public TableStatements getStatements() {
        return dao.getStatements();
    }

    /**
     * Static form of getStatements for callers that hold only a dao.
     */
    public static <T> TableStatements statementsOf(AbstractDao<T, ?> dao) {
        return dao.getStatements();
    }

    /** @see AbstractDao#loadAllAndCloseCursor(Cursor) */
    public List<T> loadAllAndClose(final Cursor cursor) {
        return dao.loadAllAndCloseCursor(cursor);
    }

    /** @see AbstractDao#loadUniqueAndCloseCursor(Cursor) */
    public T loadUniqueAndClose(final Cursor cursor) {
        return dao.loadUniqueAndCloseCursor(cursor);
    }

    /** @see AbstractDao#loadCurrent(Cursor, int, boolean) */
    public T loadCurrent(Cursor cursor, int offset, boolean lock) {
        return dao.loadCurrent(cursor, offset, lock);
    }
}
