/*
 * Exercises DBFlow's model and query API on the app's tables. It covers saving, reading back
 * through the generated _Table columns, updating, deleting, ordering with a limit, a Boolean
 * column, and opening a database left at an older schema version. Every test calls
 * FlowManager.init through start() before any query. The migration test writes the old database by
 * hand first and only then initialises, so the initialisation is what meets the old schema.
 */
package com.mm.michat.stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.chat.model.OtherUserModel_Table;
import com.mm.michat.common.model.ImageCacheModel;
import com.mm.michat.common.model.ImageCacheModel_Table;
import com.mm.michat.personal.entity.PersonalHintTime;
import com.mm.michat.personal.entity.PersonalHintTime_Table;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import unnamed.MichatDatabase;

/**
 * The DBFlow stand-in stores and reads rows through the tree's _Table adapters, with the queries
 * the app writes (LocalCacheDao, RecommendFragment, MimeMenuAdapter).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbFlowTablesTest {

    /**
     * Initialises DBFlow on the Robolectric application and returns it; this must run before any
     * model is saved or queried.
     */
    private static Context start() {
        Context app = RuntimeEnvironment.getApplication();
        FlowManager.init(app);
        return app;
    }

    /**
     * Builds an unsaved image-cache row. The version is always 3, so only url, type, timestamp and
     * path vary between calls.
     */
    private static ImageCacheModel image(String url, int type, long timestamp, String path) {
        ImageCacheModel m = new ImageCacheModel();
        m.setUrl(url);
        m.setType(type);
        m.setTimestamp(timestamp);
        m.setVersion(3);
        m.setSavePath(path);
        return m;
    }

    private static ImageCacheModel cached(String url) {
        // Looks up one row by url. querySingle gives null when none matches, which the tests read
        // as "not stored".
        return new Select().from(ImageCacheModel.class).where(ImageCacheModel_Table.url.eq(url)).querySingle();
    }

    @Test
    public void imageCacheRowIsSavedReadBackUpdatedAndDeleted() {
        start();
        assertTrue(image("http://x/a.png", 1, 100L, "/sdcard/a.png").save());

        ImageCacheModel row = cached("http://x/a.png");
        assertNotNull(row);
        assertEquals(1, row.getType());
        assertEquals(100L, row.getTimestamp());
        assertEquals(3, row.getVersion());
        assertEquals("/sdcard/a.png", row.getSavePath());
        // An unknown url reads back as null.
        assertNull(cached("http://x/other.png"));

        // save() of an existing key updates that row instead of adding a second one
        assertTrue(image("http://x/a.png", 2, 200L, "/sdcard/a2.png").save());
        // The table still holds one row in all, now carrying the second save's path.
        assertEquals(1, SQLite.select().from(ImageCacheModel.class).queryList().size());
        assertEquals("/sdcard/a2.png", cached("http://x/a.png").getSavePath());

        // Deleting through the copy read earlier removes the stored row, since rows are matched by
        // their url key.
        assertTrue(row.delete());
        assertNull(cached("http://x/a.png"));
        // exists() now reports false for the same key.
        assertFalse(row.exists());
    }

    @Test
    public void newestRowsComeFirstAndTheLimitHolds() {
        start();
        // Ten rows with timestamps 10, 20, up to 100, and no path.
        for (int i = 1; i <= 10; i++) {
            image("http://x/" + i, 0, i * 10L, null).save();
        }
        // Ordered by timestamp descending with a limit of 8, the newest row is 100 and the eighth
        // is 30, which leaves 20 and 10 out.
        List<ImageCacheModel> newest = SQLite.select().from(ImageCacheModel.class).limit(8)
                .orderBy(ImageCacheModel_Table.timestamp, false).queryList();
        assertEquals(8, newest.size());
        assertEquals(100L, newest.get(0).getTimestamp());
        assertEquals(30L, newest.get(7).getTimestamp());
        // A null path is stored and read back as null.
        assertNull(newest.get(0).getSavePath());

        // A delete with no condition empties the table.
        SQLite.delete(ImageCacheModel.class).execute();
        assertTrue(SQLite.select().from(ImageCacheModel.class).queryList().isEmpty());
    }

    @Test
    public void hintClickFlagIsStoredThroughTheBooleanConverter() {
        start();
        PersonalHintTime hint = new PersonalHintTime();
        hint.type = "wallet";
        hint.time = 5;
        hint.isClick = false;
        assertTrue(hint.save());

        PersonalHintTime stored = new Select().from(PersonalHintTime.class)
                .where(PersonalHintTime_Table.type.eq("wallet")).querySingle();
        assertEquals(Integer.valueOf(5), stored.time);
        assertEquals(Boolean.FALSE, stored.isClick);
        // A where clause on false finds the row, so the stored flag and the query value go through
        // the same conversion.
        assertNotNull(new Select().from(PersonalHintTime.class)
                .where(PersonalHintTime_Table.isClick.eq(false)).querySingle());

        // the click handler updates the row with isClick set
        hint.isClick = true;
        // update() of the same type rewrites the flag; afterwards no row matches false.
        assertTrue(hint.update());
        stored = new Select().from(PersonalHintTime.class)
                .where(PersonalHintTime_Table.type.eq("wallet")).querySingle();
        assertEquals(Boolean.TRUE, stored.isClick);
        assertNull(new Select().from(PersonalHintTime.class)
                .where(PersonalHintTime_Table.isClick.eq(false)).querySingle());

        // a missing isClick is written as the column default 1, read back as true
        PersonalHintTime unset = new PersonalHintTime();
        unset.type = "vip";
        unset.time = null;
        assertTrue(unset.save());
        stored = new Select().from(PersonalHintTime.class)
                .where(PersonalHintTime_Table.type.eq("vip")).querySingle();
        assertEquals(Boolean.TRUE, stored.isClick);
        // time is an Integer, so a saved null stays null on reading.
        assertNull(stored.time);
    }

    @Test
    public void anOlderInstalledDatabaseGetsTheMigratedColumns() {
        Context app = RuntimeEnvironment.getApplication();
        // the database as an older version of the app left it: no columns added since
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                app.getDatabasePath(MichatDatabase.DATABASE_NAME + ".db"), null);
        // Only the older columns exist: OtherUserModel has no nickname or isblack, and
        // PersonalHintTime has no useScene.
        old.execSQL("CREATE TABLE `OtherUserModel`(`userid` TEXT, `json` TEXT, PRIMARY KEY(`userid`))");
        old.execSQL("CREATE TABLE `PersonalHintTime`(`type` TEXT, `time` INTEGER, `isClick` INTEGER, PRIMARY KEY(`type`))");
        // One row is stored beforehand to show that the upgrade keeps existing data.
        old.execSQL("INSERT INTO `OtherUserModel` VALUES ('7001', '{}')");
        // Marking the file one version behind makes opening it at DATABASE_VERSION go through the
        // upgrade.
        old.setVersion(MichatDatabase.DATABASE_VERSION - 1);
        old.close();

        // Only now is DBFlow initialised, so it opens the old file rather than creating a new one.
        start();
        OtherUserModel kept = new Select().from(OtherUserModel.class)
                .where(OtherUserModel_Table.userid.eq("7001")).querySingle();
        assertEquals("{}", kept.json);

        kept.nickname = "阿明";
        kept.isblack = "1";
        // The new fields can only be saved and read back if the upgrade added their columns.
        assertTrue(kept.save());
        OtherUserModel read = new Select().from(OtherUserModel.class)
                .where(OtherUserModel_Table.userid.eq("7001")).querySingle();
        assertEquals("阿明", read.nickname);
        assertEquals("1", read.isblack);

        PersonalHintTime hint = new PersonalHintTime();
        hint.type = "trend";
        hint.useScene = "home";
        // The same holds for useScene on PersonalHintTime.
        assertTrue(hint.save());
        assertEquals("home", new Select().from(PersonalHintTime.class)
                .where(PersonalHintTime_Table.type.eq("trend")).querySingle().useScene);
    }
}
