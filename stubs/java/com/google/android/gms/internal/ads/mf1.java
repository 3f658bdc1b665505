/*
 * Stands in for protobuf's ExtensionRegistryLite (renamed by the shrinker): b is the empty one.
 */
package com.google.android.gms.internal.ads;

import com.google.protobuf.ExtensionRegistryLite;

public final class mf1 {

	public static final mf1 b = new mf1(ExtensionRegistryLite.getEmptyRegistry());

	final ExtensionRegistryLite registry;

	private mf1(ExtensionRegistryLite registry) {
		this.registry = registry;
	}
}
