package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

class DbLayer {

	private static final String MYDATABASE_NAME = "MY_DATABASE";
	/**
	 * onUpgrade does nothing, so raising this number alone changes no table.
	 */
	private static final int MYDATABASE_VERSION = 1;

	private static final String KEY_ID = "_id";

	// TABLE to keep the user's discovered elements, based on an element's name
	private static final String TABLE_DISCOVERED_ELEMENTS = "discovered_elements";
	private static final String COLUMN_ELEMENT_NAME = "discovered_element_name";

	// SQL Statement to create a new TABLE
	private static final String CREATE_DISCOVERED_ELEMENTS_TABLE = "create table if not exists "
			+ TABLE_DISCOVERED_ELEMENTS
			+ " ("
			+ KEY_ID
			+ " integer primary key autoincrement, "
			+ COLUMN_ELEMENT_NAME
			+ " text not null" + ");";

	// Variable to hold the database instance
	private SQLiteDatabase sqLiteDatabase;
	// Database open/upgrade helper
	private SQLiteHelper sqLiteHelper;
	private Context myContext;

	public DbLayer(Context c) {
		myContext = c;
		sqLiteHelper = new SQLiteHelper(myContext, MYDATABASE_NAME, null,
				MYDATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getWritableDatabase();
		// The table is created here because onCreate is empty; "if not exists" leaves an existing
		// table and its rows untouched each time this runs.
		this.sqLiteDatabase.execSQL(CREATE_DISCOVERED_ELEMENTS_TABLE);
	}

	/**
	 * Each open closes the previous helper and database, then builds a new helper that replaces
	 * them; close releases both the helper and the database.
	 */
	public DbLayer openToRead() throws SQLException {
		close();
		sqLiteHelper = new SQLiteHelper(myContext, MYDATABASE_NAME, null,
				MYDATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getReadableDatabase();
		return this;
	}

	public DbLayer openToWrite() throws SQLException {
		close();
		sqLiteHelper = new SQLiteHelper(myContext, MYDATABASE_NAME, null,
				MYDATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		if (sqLiteHelper != null)
			sqLiteHelper.close();
		if (sqLiteDatabase != null)
			sqLiteDatabase.close();
	}

	public long insertDiscoveredElemName(String elem) {

		ContentValues cv = new ContentValues();
		cv.put(COLUMN_ELEMENT_NAME, elem);
		// Returns the new row id, or -1 if the insert fails. Nothing makes names unique, so the
		// same name can be stored twice.
		return this.sqLiteDatabase.insert(TABLE_DISCOVERED_ELEMENTS, null, cv);
	}

	public void deleteDiscoveredElementsByName(List<String> elementsNames) {
		deleteElementsByName(elementsNames, TABLE_DISCOVERED_ELEMENTS,
				COLUMN_ELEMENT_NAME);
	}

	private void deleteElementsByName(List<String> elementsNames,
			String tableName, String idColumnName) {
		// One placeholder per name, joined by OR and bound in list order: ["a", "b"] gives
		// discovered_element_name=? OR discovered_element_name=? with args a, b. No names: no delete.
		if (elementsNames.isEmpty())
			return;
		String where = " ";
		String conp = " ";
		for (String id : elementsNames) {
			where += conp + idColumnName + "=?";
			conp = " OR ";
		}
		this.sqLiteDatabase.delete(tableName, where,
				elementsNames.toArray(new String[0]));
	}

	public Cursor selectDiscoveredElements() {
		return this.sqLiteDatabase.rawQuery("select * from "
				+ TABLE_DISCOVERED_ELEMENTS, null);
	}

	public class SQLiteHelper extends SQLiteOpenHelper {

		public SQLiteHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		// Called when no database exists in disk and the helper class needs to
		// create a new one.
		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		// Called when there is a database version mismatch meaning that
		// the version of the database on disk needs to be upgraded to
		// the current version.
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
