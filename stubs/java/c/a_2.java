/* Stands in for Firebase Messaging's token store: the installation's token, kept in the app's data. */
package c;

import android.content.Context;
import android.content.SharedPreferences;

public final class a_2 {

	private final SharedPreferences prefs;

	public a_2(Context context) {
		prefs = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
	}

	public String getToken() {
		return prefs.getString("token", null);
	}

	public void putToken(String token) {
		prefs.edit().putString("token", token).commit();
	}
}
