/*
 * Stands in for Tink's HmacParams proto message (renamed by the shrinker): hash and tag size.
 */
package com.google.android.gms.internal.ads;

import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.HmacParams;

public final class zc1 extends ProtoMessage<HmacParams.Builder> {

	zc1(HmacParams.Builder proto) {
		super(proto);
	}

	/** getTagSize */
	public int v() {
		return proto.getTagSize();
	}

	/** getHash */
	public HashType w() {
		return proto.getHash();
	}
}
