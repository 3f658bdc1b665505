/*
 * Stands in for Tink's AesCtrParams proto message (renamed by the shrinker).
 */
package com.google.android.gms.internal.ads;

import com.google.crypto.tink.proto.AesCtrParams;

public final class ac1 extends ProtoMessage<AesCtrParams.Builder> {

	ac1(AesCtrParams.Builder proto) {
		super(proto);
	}

	public static tf1 w() {
		return new tf1(new ac1(AesCtrParams.newBuilder()));
	}

	/** setIvSize */
	public static void z(ac1 message, int ivSize) {
		message.proto.setIvSize(ivSize);
	}

	/** getIvSize */
	public int v() {
		return proto.getIvSize();
	}
}
