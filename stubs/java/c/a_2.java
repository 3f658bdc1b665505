/*
 * Stands in for a class the shrinker merged from several: with a Context it is Firebase
 * Messaging's token store (the installation's token, kept in the app's data); with an
 * AppSetIdentity it is the AppSet client's continuation: a call Play services cannot serve
 * (status 17) falls back to the app-scoped id.
 */
package c;

import android.content.Context;
import android.content.SharedPreferences;

import appset.AppSetIdentity;

import tasks.PendingTask;
import tasks.TaskContinuation;

public final class a_2 implements TaskContinuation {

	public final AppSetIdentity owner;

	private final SharedPreferences prefs;

	public a_2(AppSetIdentity owner) {
		this.owner = owner;
		this.prefs = null;
	}

	public a_2(Context context) {
		this.owner = null;
		prefs = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
	}

	public String getToken() {
		return prefs.getString("token", null);
	}

	public void putToken(String token) {
		prefs.edit().putString("token", token).commit();
	}

	@Override
	public Object k(PendingTask task) {
		if (task.isSuccessful())
			return task;
		Exception failure = task.getException();
		if (failure instanceof k3.d_2 && ((k3.d_2) failure).getStatusCode() == 17)
			return owner.sharedHelper.a();
		return task;
	}
}
