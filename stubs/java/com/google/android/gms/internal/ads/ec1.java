/*
 * Stands in for Tink's AesEaxKeyFormat proto message (renamed by the shrinker) and the
 * AesEaxParams message it holds.
 */
package com.google.android.gms.internal.ads;

import com.google.crypto.tink.proto.AesEaxKeyFormat;
import com.google.crypto.tink.proto.AesEaxParams;
import com.google.protobuf.InvalidProtocolBufferException;

public final class ec1 extends ProtoMessage<AesEaxKeyFormat.Builder> {

	private ec1(AesEaxKeyFormat.Builder proto) {
		super(proto);
	}

	/** parseFrom */
	public static ec1 y(ye1 bytes, mf1 registry) throws gg1 {
		try {
			return new ec1(AesEaxKeyFormat.parseFrom(bytes.bytes, registry.registry).toBuilder());
		} catch (InvalidProtocolBufferException e) {
			throw new gg1(e);
		}
	}

	/** getKeySize */
	public int v() {
		return proto.getKeySize();
	}

	/** getParams */
	public EaxParams z() {
		return new EaxParams(proto.getParams().toBuilder());
	}

	public static final class EaxParams extends ProtoMessage<AesEaxParams.Builder> {

		EaxParams(AesEaxParams.Builder proto) {
			super(proto);
		}

		/** getIvSize */
		public int v() {
			return proto.getIvSize();
		}
	}
}
