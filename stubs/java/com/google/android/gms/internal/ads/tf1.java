/*
 * Stands in for protobuf-lite's message builder (renamed by the shrinker): k is the message being
 * written, d() copies it on the first write after b() has handed it out.
 */
package com.google.android.gms.internal.ads;

public class tf1 {

	public ProtoMessage<?> k;
	private boolean built;

	public tf1(ProtoMessage<?> message) {
		k = message;
	}

	public final void d() {
		if (built) {
			k = k.copy();
			built = false;
		}
	}

	public final Object b() {
		built = true;
		return k;
	}
}
