/*
 * Stands in for Tink's KeyTemplate proto message (renamed by the shrinker): type URL, encoded
 * key format and output prefix type.
 */
package com.google.android.gms.internal.ads;

import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.OutputPrefixType;

public final class dd1 extends ProtoMessage<KeyTemplate.Builder> {

	private dd1(KeyTemplate.Builder proto) {
		super(proto);
	}

	public static cd1 v() {
		return new cd1(new dd1(KeyTemplate.newBuilder()));
	}

	/** getTypeUrl */
	public String B() {
		return proto.getTypeUrl();
	}

	/** getValue */
	public ye1 A() {
		return new ye1(proto.getValue());
	}

	/** getOutputPrefixType */
	public OutputPrefixType z() {
		return proto.getOutputPrefixType();
	}
}
