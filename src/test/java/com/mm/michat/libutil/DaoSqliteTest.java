/*
 * Runs a hand-written DAO over a fresh in-memory SQLite database for each test. This checks the
 * base DAO's CRUD, insert-or-replace, save, transactions, the lazy Rx wrapper and the where-clause
 * collector. NoteDao provides only the mapping: reading a row at a column offset, binding values
 * to statement parameters, reporting the key, and copying the row id back after insert. The base
 * class builds every statement from the NOTE table name and the two properties. Properties are
 * matched to columns by ordinal, so ID must stay at 0 and TEXT at 1 to agree with the binding and
 * reading code.
 */
package com.mm.michat.libutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.query.WhereCondition;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AbstractDao;
import unnamed.RxDao;
import unnamed.WhereCollector;

/**
 * The DAO layer over a real SQLite database: keys set from row ids, load/update/refresh/delete
 * by key, transactions that roll back on failure, the Rx wrapper, and the where-clause collector
 * that only accepts the DAO's own properties.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoSqliteTest {

    /** A row of the test table. */
    static final class Note {
        /**
         * A null id means the row has not been inserted; insert fills it from the row id.
         */
        Long id;
        String text;

        Note(Long id, String text) {
            this.id = id;
            this.text = text;
        }
    }

    /**
     * Ordinal 0 marks this as the primary key, stored in column _id, which the DAO binds as
     * parameter 1.
     */
    static final Property ID = new Property(0, Long.class, "id", true, "_id");
    static final Property TEXT = new Property(1, String.class, "text", false, "TEXT");

    /** The DAO of the test table, written the way a generated DAO maps its entity. */
    static final class NoteDao extends AbstractDao<Note, Long> {
        NoteDao(Database db) {
            super(db, "NOTE", new Property[]{ID, TEXT});
        }

        @Override
        protected Note readEntity(Cursor cursor, int offset) {
            // Columns are read relative to offset, so the same code works when the row is part of
            // a wider join. A NULL id comes back as null rather than 0.
            return new Note(cursor.isNull(offset) ? null : cursor.getLong(offset), cursor.getString(offset + 1));
        }

        @Override
        protected void readEntity(Cursor cursor, Note entity, int offset) {
            entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
            entity.text = cursor.getString(offset + 1);
        }

        @Override
        protected void bindValues(DatabaseStatement stmt, Note entity) {
            // Leaving parameter 1 unbound when id is null lets SQLite assign the next row id to
            // the INTEGER PRIMARY KEY column.
            if (entity.id != null) {
                stmt.bindLong(1, entity.id);
            }
            stmt.bindString(2, entity.text);
        }

        @Override
        protected Long updateKeyAfterInsert(Note entity, long rowId) {
            entity.id = rowId;
            return rowId;
        }

        @Override
        protected Long getKey(Note entity) {
            return entity.id;
        }
    }

    private SQLiteDatabase sqlite;
    private NoteDao dao;

    @Before
    public void openDatabase() {
        // A null path gives an in-memory database, so each test starts with an empty NOTE table
        // and the database is dropped in closeDatabase.
        sqlite = SQLiteDatabase.create(null);
        sqlite.execSQL("CREATE TABLE NOTE (_id INTEGER PRIMARY KEY, TEXT TEXT NOT NULL)");
        dao = new NoteDao(new StandardDatabase(sqlite));
    }

    @After
    public void closeDatabase() {
        sqlite.close();
    }

    @Test
    public void insertSetsKeyAndRowsCanBeLoadedUpdatedRefreshedAndDeleted() {
        Note first = new Note(null, "hello");
        long rowId = dao.insert(first);
        assertEquals(Long.valueOf(rowId), first.id);
        dao.insert(new Note(null, "world"));
        assertEquals(2, dao.count());

        Note loaded = dao.load(first.id);
        assertEquals("hello", loaded.text);
        // A key with no row loads as null rather than throwing.
        assertNull(dao.load(999L));

        first.text = "changed";
        dao.update(first);
        Note stale = new Note(first.id, "stale");
        // refresh overwrites the entity's fields from the stored row by key, so stale text becomes
        // the updated text.
        dao.refresh(stale);
        assertEquals("changed", stale.text);

        dao.deleteByKey(first.id);
        assertEquals(1, dao.count());
        assertNull(dao.load(first.id));
        try {
            // A refresh whose key has no row is an error, unlike load, which returns null.
            dao.refresh(first);
            fail("refresh of a deleted row must fail");
        } catch (DaoException expected) {
        }

        dao.deleteAll();
        assertEquals(0, dao.count());
    }

    @Test
    public void insertOrReplaceKeepsOneRowPerKeyAndSaveChoosesInsertOrUpdate() {
        // Two writes with key 7 leave a single row holding the second value.
        dao.insertOrReplace(new Note(7L, "a"));
        dao.insertOrReplace(new Note(7L, "b"));
        assertEquals(1, dao.count());
        assertEquals("b", dao.load(7L).text);

        Note fresh = new Note(null, "new");
        // save inserts when the key is null and updates otherwise. The first call assigns an id,
        // and the second rewrites the same row, so the count rises only to 2.
        dao.save(fresh);
        assertNotNull(fresh.id);
        fresh.text = "saved again";
        dao.save(fresh);
        assertEquals(2, dao.count());
        assertEquals("saved again", dao.load(fresh.id).text);
    }

    @Test
    public void transactionRollsBackWhenOneInsertFails() {
        dao.insert(new Note(1L, "kept"));
        try {
            // The second note has the key of the existing row, so the whole batch is undone.
            dao.insertInTx(new Note(2L, "two"), new Note(1L, "duplicate"), new Note(3L, "three"));
            fail("duplicate key must fail");
        } catch (RuntimeException expected) {
        }
        assertEquals(1, dao.count());
        assertEquals("kept", dao.load(1L).text);

        // The list overload runs in one transaction like the varargs one, and deleteByKeyInTx
        // removes keys 1 and 3, leaving only key 2.
        dao.insertInTx(Arrays.asList(new Note(2L, "two"), new Note(3L, "three")));
        dao.deleteByKeyInTx(1L, 3L);
        List<Note> left = dao.loadAll();
        assertEquals(1, left.size());
        assertEquals(Long.valueOf(2L), left.get(0).id);
    }

    @Test
    public void rxWrapperRunsTheDaoCallOnSubscription() {
        RxDao<Note, Long> rx = new RxDao<>(dao);
        Note note = new Note(null, "rx");
        assertEquals(0, dao.count());
        // Nothing happens until the Observable is subscribed.
        rx.insert2(note);
        // Calling insert2 without subscribing builds the Observable only, so the count is still 0.
        assertEquals(0, dao.count());

        // Subscribing runs the insert and emits the same entity instance, now with its id set.
        Note emitted = rx.insert2(note).toBlocking().single();
        assertTrue(emitted == note);
        assertEquals(Long.valueOf(1L), rx.count2().toBlocking().single());
        assertEquals("rx", rx.load2(note.id).toBlocking().single().text);
    }

    @Test
    public void whereCollectorJoinsConditionsAndRejectsForeignProperties() {
        WhereCollector<Note> collector = new WhereCollector<>(dao, "T");
        // Conditions added together are later joined with AND in the order given, and their bound
        // values are collected in that order.
        collector.addCondition(TEXT.eq("a"), ID.gt(3));
        StringBuilder sql = new StringBuilder();
        List<Object> values = new ArrayList<>();
        collector.appendConditions(sql, "T", values);
        // Each column is prefixed with the table alias and quoted, and each value becomes a ?
        // placeholder.
        assertEquals("T.\"TEXT\"=? AND T.\"_id\">?", sql.toString());
        assertEquals(Arrays.<Object>asList("a", 3), values);

        // Combining with an operator wraps the joined conditions in parentheses, so they can sit
        // safely inside a larger AND.
        WhereCondition or = collector.combineWithOperator(" OR ", TEXT.eq("x"), TEXT.eq("y"));
        StringBuilder orSql = new StringBuilder();
        or.appendTo(orSql, "T");
        assertEquals("(T.\"TEXT\"=? OR T.\"TEXT\"=?)", orSql.toString());

        // This property shares ordinal 0 with ID, yet it is rejected, so the check looks at more
        // than the ordinal.
        Property other = new Property(0, String.class, "name", false, "NAME");
        try {
            collector.addCondition(other.eq("z"));
            fail("a property of another table must be rejected");
        } catch (DaoException expected) {
        }
        // The failed add leaves the two earlier conditions in place.
        assertTrue(!collector.isEmpty());
    }
}
