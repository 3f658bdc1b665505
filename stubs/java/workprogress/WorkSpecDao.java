/*
 * Stands in for WorkManager's WorkSpec DAO: the work specs in the work database.
 */
package workprogress;

import android.database.Cursor;

import db.Database;

public final class WorkSpecDao {

	private final Database database;

	public WorkSpecDao(Database database) {
		this.database = database;
	}

	public WorkSpec getWorkSpec(String id) {
		try (Cursor cursor = database.query("SELECT id, state FROM WorkSpec WHERE id=?", id)) {
			return cursor.moveToFirst() ? new WorkSpec(cursor.getString(0), cursor.getInt(1)) : null;
		}
	}

	public void insert(WorkSpec workSpec) {
		database.assertNotMainThread();
		// Only id and state are stored here; WorkManager's WorkSpec table has many more columns.
		database.db.execSQL("INSERT OR REPLACE INTO WorkSpec (id, state) VALUES (?,?)",
				new Object[] {workSpec.id, workSpec.state});
	}
}
