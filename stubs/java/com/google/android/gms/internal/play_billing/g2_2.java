/*
 * Stands in for the Play Billing library's client description attached to its log events.
 */
package com.google.android.gms.internal.play_billing;

public final class g2_2 {

	public final String packageName;
	public final String libraryVersion;

	public g2_2(String packageName, String libraryVersion) {
		this.packageName = packageName;
		this.libraryVersion = libraryVersion;
	}

	@Override
	public String toString() {
		return packageName + "/" + libraryVersion;
	}
}
