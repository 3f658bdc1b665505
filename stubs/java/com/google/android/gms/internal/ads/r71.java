/*
 * Stands in for Tink's ChaCha20-Poly1305 proto serialization helpers (renamed by the shrinker);
 * variants as in t61.
 */
package com.google.android.gms.internal.ads;

import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

public final class r71 {

	/** The output prefix type of a variant. */
	public static OutputPrefixType b(int variant) throws GeneralSecurityException {
		return t61.d(variant);
	}
}
