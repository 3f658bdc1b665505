/* Stands in for the geofencing client's remote step that removes regions by request id. */
package n0;

import java.util.ArrayList;
import java.util.List;

import k4.h_2;

import l3.RemoteCall;

public final class d_2 implements RemoteCall {

	public final List<String> a;

	public d_2(List<String> ids) {
		this.a = new ArrayList<>(ids);
	}

	@Override
	public void a(Object client, h_2 source) {
		((z3.b_2) client).b(a);
		source.setResult(null);
	}
}
