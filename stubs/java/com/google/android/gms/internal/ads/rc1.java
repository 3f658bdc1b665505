/*
 * Stands in for Tink's ChaCha20Poly1305Key proto message (renamed by the shrinker).
 */
package com.google.android.gms.internal.ads;

import com.google.crypto.tink.proto.ChaCha20Poly1305Key;

public final class rc1 extends ProtoMessage<ChaCha20Poly1305Key.Builder> {

	private rc1(ChaCha20Poly1305Key.Builder proto) {
		super(proto);
	}

	public static tf1 w() {
		return new tf1(new rc1(ChaCha20Poly1305Key.newBuilder()));
	}

	/** setKeyValue */
	public static void B(rc1 message, ye1 keyValue) {
		message.proto.setKeyValue(keyValue.bytes);
	}
}
