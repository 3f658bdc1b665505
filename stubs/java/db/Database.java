/*
 * Stands in for Room's RoomDatabase: one SQLite database of the platform, its transactions, and
 * the main-thread check; it holds the WorkProgress table.
 */
package db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import sqlite.Statement;

public class Database {

	public final SQLiteDatabase db;

	/** A null name opens an in-memory database. */
	public Database(Context context, String name) {
		db = name == null ? SQLiteDatabase.create(null)
				: SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name), null);
		db.execSQL("CREATE TABLE IF NOT EXISTS WorkProgress (work_spec_id TEXT NOT NULL, "
				+ "progress BLOB NOT NULL, PRIMARY KEY(work_spec_id))");
	}

	public void assertNotMainThread() {
		if (Looper.getMainLooper().getThread() == Thread.currentThread())
			throw new IllegalStateException("Database access on the main thread is refused:"
					+ " it could hold up the UI.");
	}

	public void beginTransaction() {
		assertNotMainThread();
		db.beginTransaction();
	}

	public void setTransactionSuccessful() {
		db.setTransactionSuccessful();
	}

	public void endTransaction() {
		db.endTransaction();
	}

	public Statement compileStatement(String sql) {
		assertNotMainThread();
		return new Statement(db.compileStatement(sql));
	}

	public Cursor query(String sql, String... args) {
		assertNotMainThread();
		return db.rawQuery(sql, args);
	}
}
