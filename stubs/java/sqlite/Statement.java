/*
 * Stands in for SupportSQLiteStatement: a compiled statement of the platform's SQLite.
 */
package sqlite;

import android.database.sqlite.SQLiteStatement;

/**
 * A final class that forwards each call to one platform SQLiteStatement, where
 * SupportSQLiteStatement is an interface.
 */
public final class Statement {

	private final SQLiteStatement statement;

	public Statement(SQLiteStatement statement) {
		this.statement = statement;
	}

	public void bindNull(int index) {
		statement.bindNull(index);
	}

	public void bindString(int index, String value) {
		statement.bindString(index, value);
	}

	public void bindBlob(int index, byte[] value) {
		statement.bindBlob(index, value);
	}

	public int executeUpdateDelete() {
		return statement.executeUpdateDelete();
	}

	public long executeInsert() {
		return statement.executeInsert();
	}
}
