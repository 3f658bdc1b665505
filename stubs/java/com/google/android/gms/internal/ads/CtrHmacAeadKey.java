/*
 * Stands in for Tink's AesCtrHmacAeadKey (its name is not in the callers): parameters, AES and
 * HMAC key bytes and id requirement. Built by yq.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.internal.play_billing.r2_2;

import java.util.Objects;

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

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CtrHmacAeadKey))
			return false;
		CtrHmacAeadKey k = (CtrHmacAeadKey) o;
		return parameters.equals(k.parameters) && aesKey.equals(k.aesKey) && hmacKey.equals(k.hmacKey)
				&& Objects.equals(idRequirement, k.idRequirement);
	}

	@Override
	public int hashCode() {
		return Objects.hash(parameters, aesKey, hmacKey, idRequirement);
	}
}
