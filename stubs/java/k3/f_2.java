/*
 * Stands in for Play services' GoogleApi: runs an API call against a client of the API, which is
 * connected to the Play services process for that call and let go when the call's task
 * completes.
 */
package k3;

import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;

import app.workprogress.t_2;

import com.google.android.gms.common.api.Status;

import k4.h_2;
import k4.p_2;

import l3.TaskApiCall;

public class f_2 {

	public final Context context;
	public final t_2 api;
	public final b_2 options;
	public final e_2 settings;

	public f_2(Context context, t_2 api, b_2 options, e_2 settings) {
		this.context = context.getApplicationContext();
		this.api = api;
		this.options = options;
		this.settings = settings;
	}

	/** method: 0 reads, 1 writes; both run the call once the client is connected. */
	public final p_2 c(int method, final TaskApiCall call) {
		final h_2 source = new h_2();
		final m3.i_2[] client = new m3.i_2[1];
		client[0] = api.clientBuilder.a(context, Looper.getMainLooper(), new m3.f_2(context.getPackageName()), options,
				() -> {
					try {
						call.d.a(client[0], source);
					} catch (RemoteException e) {
						source.trySetException(new d_2(new Status(8, e.toString())));
					}
				},
				errorCode -> source.trySetException(new d_2(new Status(errorCode, null))));
		source.a.addCompleteListener(done -> client[0].disconnect());
		client[0].connect();
		return source.a;
	}
}
