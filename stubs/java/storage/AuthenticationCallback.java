/*
 * Stands in for WorkManager's WorkDatabase: the work database with its work spec and work
 * progress DAOs.
 */
package storage;

import android.content.Context;

import app.workprogress.WorkProgressDaoImpl;

import db.Database;

import workprogress.WorkSpecDao;

public final class AuthenticationCallback extends Database {

	private final WorkSpecDao workSpecDao = new WorkSpecDao(this);
	private final WorkProgressDaoImpl workProgressDao = new WorkProgressDaoImpl(this);

	/** A null name opens an in-memory database. */
	public AuthenticationCallback(Context context, String name) {
		super(context, name);
		db.execSQL("CREATE TABLE IF NOT EXISTS WorkSpec (id TEXT NOT NULL, state INTEGER NOT NULL, PRIMARY KEY(id))");
	}

	public WorkSpecDao workSpecDao() {
		return workSpecDao;
	}

	public WorkProgressDaoImpl workProgressDao() {
		return workProgressDao;
	}
}
