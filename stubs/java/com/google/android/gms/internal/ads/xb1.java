/*
 * Stands in for Tink's AesCtrKeyFormat proto message (renamed by the shrinker).
 */
package com.google.android.gms.internal.ads;

import com.google.crypto.tink.proto.AesCtrKeyFormat;

public final class xb1 extends ProtoMessage<AesCtrKeyFormat.Builder> {

	private xb1(AesCtrKeyFormat.Builder proto) {
		super(proto);
	}

	public static tf1 w() {
		return new tf1(new xb1(AesCtrKeyFormat.newBuilder()));
	}

	/** setParams */
	public static void A(xb1 message, ac1 params) {
		message.proto.setParams(params.proto.build());
	}

	/** setKeySize */
	public static void B(xb1 message, int keySize) {
		message.proto.setKeySize(keySize);
	}
}
