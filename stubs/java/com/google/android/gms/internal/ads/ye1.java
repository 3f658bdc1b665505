/*
 * Stands in for protobuf's ByteString (renamed by the shrinker), over protobuf-java's.
 */
package com.google.android.gms.internal.ads;

import com.google.protobuf.ByteString;

public class ye1 {

	final ByteString bytes;

	ye1(ByteString bytes) {
		this.bytes = bytes;
	}

	/** size() */
	public final int k() {
		return bytes.size();
	}

	/** toByteArray() */
	public final byte[] g() {
		return bytes.toByteArray();
	}
}
