/*
 * Stands in for Tink's AES-EAX proto serialization helpers (renamed by the shrinker); variants
 * as in t61.
 */
package com.google.android.gms.internal.ads;

import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

public final class z61 {

	/** The variant of an output prefix type. */
	public static int a(OutputPrefixType type) throws GeneralSecurityException {
		return t61.b(type);
	}
}
