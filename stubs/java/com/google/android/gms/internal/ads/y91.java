/*
 * Stands in for Tink's ProtoKeySerialization (renamed by the shrinker): a key as its type URL (a),
 * encoded key message (c), key material type (d), output prefix type (e) and id requirement (f).
 */
package com.google.android.gms.internal.ads;

import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

public final class y91 implements ca1 {

	public final String a;
	public final ye1 c;
	public final int d;
	public final OutputPrefixType e;
	public final Integer f;

	private y91(String typeUrl, ye1 value, int keyMaterialType, OutputPrefixType outputPrefixType, Integer idRequirement) {
		a = typeUrl;
		c = value;
		d = keyMaterialType;
		e = outputPrefixType;
		f = idRequirement;
	}

	/** A key without an output prefix has no id; every other key has one. */
	public static y91 a(String typeUrl, ye1 value, int keyMaterialType, OutputPrefixType outputPrefixType, Integer idRequirement)
			throws GeneralSecurityException {
		if ((outputPrefixType == OutputPrefixType.RAW) != (idRequirement == null))
			throw new GeneralSecurityException("Id requirement does not fit output prefix type " + outputPrefixType);
		return new y91(typeUrl, value, keyMaterialType, outputPrefixType, idRequirement);
	}
}
