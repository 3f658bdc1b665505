/*
 * Stands in for Tink's AES-CTR-HMAC AEAD proto serialization helpers (renamed by the shrinker).
 * A variant is the number of the output prefix type its keys use: TINK 1, no prefix (RAW) 3,
 * CRUNCHY 4. A hash is the name of the proto hash type.
 */
package com.google.android.gms.internal.ads;

import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.HmacParams;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

public final class t61 {

	/** The hash of a proto hash type. */
	public static String a(HashType hash) throws GeneralSecurityException {
		switch (hash) {
		case SHA1: case SHA224: case SHA256: case SHA384: case SHA512:
			return hash.name();
		default:
			throw new GeneralSecurityException("Unable to parse HashType: " + hash);
		}
	}

	/** The variant of an output prefix type. */
	public static int b(OutputPrefixType type) throws GeneralSecurityException {
		switch (type) {
		case TINK: case RAW: case CRUNCHY:
			return type.getNumber();
		default:
			throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + type);
		}
	}

	/** The HMAC params message of the parameters. */
	public static zc1 c(r61 parameters) {
		return new zc1(HmacParams.newBuilder().setHash(HashType.valueOf(parameters.f)).setTagSize(parameters.d));
	}

	/** The output prefix type of a variant. */
	public static OutputPrefixType d(int variant) throws GeneralSecurityException {
		OutputPrefixType type = OutputPrefixType.forNumber(variant);
		b(type == null ? OutputPrefixType.UNKNOWN_PREFIX : type);
		return type;
	}
}
