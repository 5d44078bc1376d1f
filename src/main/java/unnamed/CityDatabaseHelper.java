/*
 * Copies a bundled raw SQLite file of city names to a fixed path under the data directory the
 * first time it is opened, and opens that file directly on later calls. openDatabase stores the
 * handle in a field that closeDatabase later closes.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.mm.michat.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CityDatabaseHelper {

	/**
	 * Built by prefixing "/data" to the absolute data directory path and appending the package
	 * directory.
	 */
	public static final String DB_DIR_PATH = "/data"
			+ Environment.getDataDirectory().getAbsolutePath()
			+ "/com.pelvalor.duiyue";
	private static final String PACKAGE_NAME = "com.pelvalor.duiyue";
	public static final String CITY_DB_NAME = "china_city_name.db";
	/**
	 * Size in bytes of the copy buffer; the raw resource is read in chunks of at most this size.
	 */
	private final int bufferSize = 400000;
	private Context context;
	private SQLiteDatabase database;

	public CityDatabaseHelper(Context context) {
		this.context = context;
	}

	public void closeDatabase() {
		// Safe to call repeatedly or before openDatabase, since a null or already closed handle is
		// skipped.
		if (database != null && database.isOpen()) {
			database.close();
		}
	}

	public void openDatabase() {
		this.database = this
				.openOrCreateCityDatabase(CityDatabaseHelper.DB_DIR_PATH
						+ "/" + CITY_DB_NAME);
	}

	/**
	 * The database is opened after the file has been copied, or directly if the file already
	 * exists. On an I/O error,
	 * the streams may stay open and null is returned.
	 */
	private SQLiteDatabase openOrCreateCityDatabase(String filename) {
		boolean isExist = false;
		File f = new File(filename);
		isExist = f.exists();
		// The copy happens only when the file is absent, so a file left by an earlier partial copy
		// is opened as it is.
		if (!isExist) {
			// 打开数据库对应数据源china_city_name.db 得到InputStream时数据操作的唯一接口
			InputStream is = this.context.getResources().openRawResource(
					R.raw.china_city_name); // 此处，将china_city_name.db 文件放在了raw文件夹下，然后得到的InputStream对象来进行数据的读写操作。
			// 写入数据的目标地址
			FileOutputStream fos;
			try {
				fos = new FileOutputStream(filename);
				byte[] buffer = new byte[bufferSize]; // 设置此字节缓冲区
				int count = 0;
				// read returns -1 at the end of the stream, and also 0 only for a zero-length
				// buffer, so the loop stops on either.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();

				// 数据库文件不存在，则进行拷贝，拷贝之后打开数据库并返回
				database = SQLiteDatabase.openOrCreateDatabase(filename, null);

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return database;
		} else {

			// 数据库文件已存在则直接打开数据库并返回
			database = SQLiteDatabase.openOrCreateDatabase(filename, null);
			return database;

		}

	}
}
