/*
 * Stands in for Tink's ProtoParametersSerialization (renamed by the shrinker): parameters as a key
 * template (b).
 */
package com.google.android.gms.internal.ads;

public final class z91 implements ca1 {

	public final dd1 b;

	private z91(dd1 template) {
		b = template;
	}

	public static z91 b(dd1 template) {
		return new z91(template);
	}
}
