/*
 * Stands in for AndroidX's FragmentActivity: f() is the activity's fragment manager and z(id)
 * finds a fragment by id (the layout's fragments are the platform's own).
 */
package androidx.fragment.app;

import android.app.Activity;

public class w_2 extends Activity {

	public final w_2 f() {
		return this;
	}

	public final Object z(int id) {
		return getFragmentManager().findFragmentById(id);
	}
}
