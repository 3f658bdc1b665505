/*
 * Stands in for Play services' GeofencingClient: adds and removes the app's regions in the
 * location service (z3.GeofencingService).
 */
package z3;

import android.app.PendingIntent;
import android.content.Context;

import java.util.List;

public final class b_2 extends k3.f_2 {

	public b_2(Context context) {
		super(context);
	}

	public void a(d4.c_2 request, PendingIntent intent) {
		GeofencingService.add(context, request.a, request.b, intent);
	}

	public void b(List<String> ids) {
		GeofencingService.remove(ids);
	}
}
