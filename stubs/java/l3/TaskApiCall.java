/*
 * Stands in for Play services' TaskApiCall: a remote call with the features it needs and its
 * method key.
 */
package l3;

import j3.d_2;

public final class TaskApiCall {

	public final d_2[] a;
	public final boolean b;
	public final int c;
	public final RemoteCall d;

	TaskApiCall(d_2[] features, boolean autoResolve, int methodKey, RemoteCall call) {
		this.a = features;
		this.b = autoResolve;
		this.c = methodKey;
		this.d = call;
	}
}
