/*
 * Stands in for Play services' TaskApiCall.Builder: a features, b auto-resolve, c method key,
 * d the remote call.
 */
package l3;

import j3.d_2;

public final class k_2 {

	public d_2[] a;
	public boolean b = true;
	public int c;
	public RemoteCall d;

	public TaskApiCall a() {
		if (d == null)
			throw new IllegalArgumentException("execute parameter required");
		return new TaskApiCall(a, b, c, d);
	}
}
