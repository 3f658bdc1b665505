/*
 * Stands in for the insertion adapters Room generates for WorkManager's DAOs; kind 4 inserts or
 * replaces a WorkProgress.
 */
package app.workprogress;

import db.Database;
import db.InsertionAdapter;

import sqlite.Statement;

public final class EntityAdapter extends InsertionAdapter {

	public final Object owner;
	public final int kind;

	public EntityAdapter(Object owner, Database database, int kind) {
		super(database);
		this.owner = owner;
		this.kind = kind;
	}

	@Override
	public String createQuery() {
		if (kind != 4)
			throw new IllegalStateException("No entity of kind " + kind);
		return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
	}

	@Override
	protected void bind(Statement statement, Object entity) {
		WorkProgress workProgress = (WorkProgress) entity;
		statement.bindString(1, workProgress.workSpecId);
		statement.bindBlob(2, workProgress.progress.toByteArray());
	}
}
