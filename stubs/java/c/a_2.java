/*
 * Stands in for a class the shrinker merged from several; with an AppSetIdentity it is the
 * AppSet client's continuation: a call Play services cannot serve (status 17) falls back to the
 * app-scoped id.
 */
package c;

import appset.AppSetIdentity;

import tasks.PendingTask;
import tasks.TaskContinuation;

public final class a_2 implements TaskContinuation {

	public final AppSetIdentity owner;

	public a_2(AppSetIdentity owner) {
		this.owner = owner;
	}

	@Override
	public Object k(PendingTask task) {
		if (task.isSuccessful() || task.isCanceled())
			return task;
		Exception failure = task.getException();
		if (failure instanceof k3.d_2 && ((k3.d_2) failure).getStatusCode() == 17)
			return owner.sharedHelper.a();
		return task;
	}
}
