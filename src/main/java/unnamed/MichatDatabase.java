/*
 * Holds the DBFlow database name and version, plus two AlterTableMigration subclasses. These add
 * columns to the OtherUserModel and PersonalHintTime tables when an existing database is upgraded.
 */
package unnamed;

import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.personal.entity.PersonalHintTime;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class MichatDatabase {
    /**
     * 数据库的数据库名称
     */
    public static final String DATABASE_NAME = "michatdatabase_db";

    /**
     * 数据库的版本号
     */
    public static final int DATABASE_VERSION = 9;


    public static class OtherUserModelMigration extends AlterTableMigration<OtherUserModel> {
        public OtherUserModelMigration(Class<OtherUserModel> table) {
            super(table);
        }


        @Override
        public void onPreMigrate() {
            // Each addColumn queues an ALTER TABLE ... ADD COLUMN statement, which runs against
            // the existing table during the migration.
            addColumn(SQLiteType.INTEGER, "timestamp");
            addColumn(SQLiteType.INTEGER, "isbanned");
            addColumn(SQLiteType.TEXT, "nickname");
            addColumn(SQLiteType.TEXT, "headpho");
            addColumn(SQLiteType.TEXT, "usernum");
            addColumn(SQLiteType.TEXT, "isfollow");
            addColumn(SQLiteType.TEXT, "istop");
            addColumn(SQLiteType.TEXT, "isblack");

        }
    }

    public static class PersonalHintTimeMigration extends AlterTableMigration<PersonalHintTime> {
        public PersonalHintTimeMigration(Class<PersonalHintTime> table) {
            super(table);
        }


        @Override
        public void onPreMigrate() {
            // A single TEXT column is added. Existing rows hold null in it until they are written
            // again.
            addColumn(SQLiteType.TEXT, "useScene");

        }
    }


}
