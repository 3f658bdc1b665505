/*
 * Stands in for protobuf's InvalidProtocolBufferException (renamed by the shrinker).
 */
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class gg1 extends IOException {

	gg1(IOException cause) {
		super(cause.getMessage(), cause);
	}
}
