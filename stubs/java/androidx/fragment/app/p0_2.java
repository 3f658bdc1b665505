/*
 * Stands in for a class the shrinker merged from several; the form with one int is Play
 * services' Api.ClientKey of an API, the form with two ints of kind 28 the Aztec reader (type
 * code 17, see barcode.ZxingReader).
 */
package androidx.fragment.app;

import barcode.ZxingReader;

import com.google.zxing.aztec.AztecReader;

public final class p0_2 extends ZxingReader {

	public final int kind;

	public p0_2(int kind) {
		super(null, false);
		this.kind = kind;
	}

	public p0_2(int kind, int flags) {
		super(kind == 28 ? new AztecReader() : null, false);
		this.kind = kind;
	}
}
