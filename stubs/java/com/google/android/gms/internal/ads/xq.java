/*
 * Stands in for the marker type of a synthetic constructor of yq (renamed by the shrinker).
 */
package com.google.android.gms.internal.ads;

public final class xq {

	private xq() {
	}
}
