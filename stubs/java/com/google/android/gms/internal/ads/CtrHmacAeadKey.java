/*
 * Stands in for Tink's AesCtrHmacAeadKey (its name is not in the callers): parameters, AES and
 * HMAC key bytes and id requirement. Built by yq.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.internal.play_billing.r2_2;

public final class CtrHmacAeadKey extends r2_2 {

	public final r61 parameters;
	public final SecretKeyBytes aesKey;
	public final SecretKeyBytes hmacKey;
	public final Integer idRequirement;

	CtrHmacAeadKey(r61 parameters, SecretKeyBytes aesKey, SecretKeyBytes hmacKey, Integer idRequirement) {
		this.parameters = parameters;
		this.aesKey = aesKey;
		this.hmacKey = hmacKey;
		this.idRequirement = idRequirement;
	}
}
