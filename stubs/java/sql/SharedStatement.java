/*
 * Stands in for Room's SharedSQLiteStatement: one compiled statement reused while it is not in
 * use, a new one while it is.
 */
package sql;

import db.Database;

import java.util.concurrent.atomic.AtomicBoolean;

import sqlite.Statement;

public abstract class SharedStatement {

	private final Database database;
	private final AtomicBoolean lock = new AtomicBoolean(false);
	private Statement shared;

	public SharedStatement(Database database) {
		this.database = database;
	}

	public abstract String createQuery();

	public Statement acquire() {
		database.assertNotMainThread();
		if (!lock.compareAndSet(false, true))
			return database.compileStatement(createQuery());
		if (shared == null)
			shared = database.compileStatement(createQuery());
		return shared;
	}

	public void release(Statement statement) {
		if (statement == shared)
			lock.set(false);
	}
}
