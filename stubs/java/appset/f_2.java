/*
 * Stands in for Play services AppSet's local helper: the app-scoped id, made once and kept in the
 * app's preferences, used when Play services cannot answer.
 */
package appset;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import k4.h_2;
import k4.p_2;

public final class f_2 {

	public static f_2 c;

	public final Context context;

	public f_2(Context context) {
		this.context = context;
	}

	public synchronized p_2 a() {
		SharedPreferences preferences = context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
		String id = preferences.getString("app_set_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			preferences.edit().putString("app_set_id", id).apply();
		}
		h_2 source = new h_2();
		source.setResult(new g3.b_2(id, 1));
		return source.a;
	}
}
