/*
 * Tests the WorkProgress DAO against a real database: calls on the main thread throw
 * IllegalStateException, inserting an id again replaces its row, deleting a null id removes
 * nothing, and deleteAll empties the table.
 */
package app.workprogress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.Cursor;

import com.e1c.mobile.AppTestBase;

import db.Database;

import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import work.Data;

public class WorkProgressDaoImplTest extends AppTestBase {

	/**
	 * Lists each row as id=true when its progress blob is non-empty, sorted by id and
	 * space-separated; no rows give an empty string.
	 */
	private String rows(Database database) {
		StringBuilder rows = new StringBuilder();
		try (Cursor cursor = database.query("SELECT work_spec_id, progress FROM WorkProgress ORDER BY work_spec_id")) {
			while (cursor.moveToNext())
				rows.append(cursor.getString(0)).append('=').append(cursor.getBlob(1).length > 0).append(' ');
		}
		return rows.toString().trim();
	}

	private static Data data(int percent) {
		return new Data(Collections.singletonMap("percent", percent));
	}

	@Test
	public void storesReplacesAndDeletesProgressOffTheMainThread() throws Exception {
		Database database = new Database(app, null);
		WorkProgressDaoImpl dao = new WorkProgressDaoImpl(database);
		assertThrows(IllegalStateException.class, () -> dao.insert(new WorkProgress("a", data(1))));
		assertThrows(IllegalStateException.class, () -> dao.deleteAll());

		// The worker thread writes its observations into arrays, which the lambda can capture, and
		// the test thread asserts on them after get() returns.
		String[] seen = new String[5];
		byte[][] stored = new byte[1][];
		Executors.newSingleThreadExecutor().submit(() -> {
			dao.insert(new WorkProgress("a", data(10)));
			dao.insert(new WorkProgress("b", data(20)));
			// Re-inserting "a" keeps two rows, and its blob afterwards equals the bytes of
			// data(50).
			dao.insert(new WorkProgress("a", data(50)));
			seen[0] = rows(database);
			try (Cursor cursor = database.query("SELECT progress FROM WorkProgress WHERE work_spec_id=?", "a")) {
				cursor.moveToFirst();
				stored[0] = cursor.getBlob(0);
			}
			dao.deleteById(null);
			seen[1] = rows(database);
			dao.deleteById("a");
			seen[2] = rows(database);
			dao.deleteAll();
			seen[3] = rows(database);
			return null;
		}).get(30, TimeUnit.SECONDS);

		assertEquals("a=true b=true", seen[0]);
		assertArrayEquals(data(50).toByteArray(), stored[0]);
		assertEquals("a=true b=true", seen[1]);
		assertEquals("b=true", seen[2]);
		assertEquals("", seen[3]);
	}
}
