/*
 * Stands in for the serializer a Tink proto serialization class keeps (renamed by the shrinker):
 * here it names the key type URL it serves.
 */
package com.google.android.gms.internal.ads;

public final class s91 {

	public final String a;

	s91(String typeUrl) {
		a = typeUrl;
	}
}
