/*
 * Stands in for Play services' Api.AbstractClientBuilder; kind 1 builds the AppSet client.
 */
package o3;

import android.content.Context;
import android.os.Looper;

import appset.AppSetClient;

public final class b_2 {

	public final int kind;

	public b_2(int kind) {
		this.kind = kind;
	}

	public m3.i_2 a(Context context, Looper looper, m3.f_2 settings, Object options, l3.d_2 connectedListener,
			l3.i_2 failedListener) {
		if (kind != 1)
			throw new IllegalStateException("No client of kind " + kind);
		return new AppSetClient(context, looper, settings, connectedListener, failedListener);
	}
}
