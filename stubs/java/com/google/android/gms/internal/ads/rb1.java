/*
 * Stands in for Tink's AesCtrHmacAeadKey proto message (renamed by the shrinker) and the AesCtrKey
 * and HmacKey messages it holds.
 */
package com.google.android.gms.internal.ads;

import com.google.crypto.tink.proto.AesCtrHmacAeadKey;
import com.google.crypto.tink.proto.AesCtrKey;
import com.google.crypto.tink.proto.HmacKey;
import com.google.protobuf.InvalidProtocolBufferException;

public final class rb1 extends ProtoMessage<AesCtrHmacAeadKey.Builder> {

	private rb1(AesCtrHmacAeadKey.Builder proto) {
		super(proto);
	}

	/** parseFrom */
	public static rb1 y(ye1 bytes, mf1 registry) throws gg1 {
		try {
			return new rb1(AesCtrHmacAeadKey.parseFrom(bytes.bytes, registry.registry).toBuilder());
		} catch (InvalidProtocolBufferException e) {
			throw new gg1(e);
		}
	}

	/** getVersion */
	public int v() {
		return proto.getVersion();
	}

	/** getAesCtrKey */
	public CtrKey z() {
		// Each call gives a new wrapper over its own builder copy of the key, and so does A(),
		// whereas protobuf's getter returns the same stored message every time.
		return new CtrKey(proto.getAesCtrKey().toBuilder());
	}

	/** getHmacKey */
	public MacKey A() {
		return new MacKey(proto.getHmacKey().toBuilder());
	}

	public static final class CtrKey extends ProtoMessage<AesCtrKey.Builder> {

		CtrKey(AesCtrKey.Builder proto) {
			super(proto);
		}

		/** getVersion */
		public int v() {
			return proto.getVersion();
		}

		/** getParams */
		public ac1 z() {
			return new ac1(proto.getParams().toBuilder());
		}

		/** getKeyValue */
		public ye1 A() {
			return new ye1(proto.getKeyValue());
		}
	}

	public static final class MacKey extends ProtoMessage<HmacKey.Builder> {

		MacKey(HmacKey.Builder proto) {
			super(proto);
		}

		/** getVersion */
		public int v() {
			return proto.getVersion();
		}

		/** getParams */
		public zc1 A() {
			return new zc1(proto.getParams().toBuilder());
		}

		/** getKeyValue */
		public ye1 B() {
			return new ye1(proto.getKeyValue());
		}
	}
}
