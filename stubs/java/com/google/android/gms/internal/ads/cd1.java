/*
 * Stands in for the builder of Tink's KeyTemplate proto message (renamed by the shrinker).
 */
package com.google.android.gms.internal.ads;

import com.google.crypto.tink.proto.OutputPrefixType;

public final class cd1 extends tf1 {

	cd1(dd1 template) {
		super(template);
	}

	/** setTypeUrl */
	public void f(String typeUrl) {
		d();
		((dd1) k).proto.setTypeUrl(typeUrl);
	}

	/** setValue */
	public void g(ye1 value) {
		d();
		((dd1) k).proto.setValue(value.bytes);
	}

	/** setOutputPrefixType */
	public void e(OutputPrefixType type) {
		d();
		((dd1) k).proto.setOutputPrefixType(type);
	}
}
