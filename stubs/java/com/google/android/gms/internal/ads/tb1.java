/*
 * Stands in for Tink's AesCtrHmacAeadKeyFormat proto message (renamed by the shrinker).
 */
package com.google.android.gms.internal.ads;

import com.google.crypto.tink.proto.AesCtrHmacAeadKeyFormat;

/**
 * Wraps a protobuf-java builder; each setter builds the nested key format when it runs.
 */
public final class tb1 extends ProtoMessage<AesCtrHmacAeadKeyFormat.Builder> {

	private tb1(AesCtrHmacAeadKeyFormat.Builder proto) {
		super(proto);
	}

	public static tf1 v() {
		return new tf1(new tb1(AesCtrHmacAeadKeyFormat.newBuilder()));
	}

	/** setAesCtrKeyFormat */
	public static void A(tb1 message, xb1 format) {
		message.proto.setAesCtrKeyFormat(format.proto.build());
	}

	/** setHmacKeyFormat */
	public static void B(tb1 message, xc1 format) {
		message.proto.setHmacKeyFormat(format.proto.build());
	}
}
