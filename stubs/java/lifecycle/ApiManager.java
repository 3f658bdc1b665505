/*
 * Stands in for Play services' GoogleApiManager as its error resolver reaches it: the handler its
 * messages go to.
 */
package lifecycle;

import android.os.Handler;

public final class ApiManager {

	public final Handler handler;

	public ApiManager(Handler handler) {
		this.handler = handler;
	}
}
