/*
 * Stands in for Tink's ChaCha20Poly1305Key (renamed by the shrinker): parameters (u), key bytes
 * (v) and id requirement (x).
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.internal.play_billing.r2_2;

public final class m71 extends r2_2 {

	public final ChaChaParameters u;
	public final SecretKeyBytes v;
	public final Integer x;

	public m71(ChaChaParameters parameters, SecretKeyBytes keyBytes, Integer idRequirement) {
		u = parameters;
		v = keyBytes;
		x = idRequirement;
	}
}
