/*
 * Stands in for Tink's HmacKeyFormat proto message (renamed by the shrinker).
 */
package com.google.android.gms.internal.ads;

import com.google.crypto.tink.proto.HmacKeyFormat;

public final class xc1 extends ProtoMessage<HmacKeyFormat.Builder> {

	private xc1(HmacKeyFormat.Builder proto) {
		super(proto);
	}

	public static tf1 x() {
		return new tf1(new xc1(HmacKeyFormat.newBuilder()));
	}

	/** setParams */
	public static void C(xc1 message, zc1 params) {
		message.proto.setParams(params.proto.build());
	}

	/** setKeySize */
	public static void D(xc1 message, int keySize) {
		message.proto.setKeySize(keySize);
	}
}
