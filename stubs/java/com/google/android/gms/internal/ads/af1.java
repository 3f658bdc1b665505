/*
 * Stands in for protobuf's literal ByteString (renamed by the shrinker): y copies bytes into one.
 */
package com.google.android.gms.internal.ads;

import com.google.protobuf.ByteString;

public final class af1 extends ye1 {

	private af1(ByteString bytes) {
		super(bytes);
	}

	public static af1 y(byte[] bytes, int offset, int length) {
		return new af1(ByteString.copyFrom(bytes, offset, length));
	}
}
