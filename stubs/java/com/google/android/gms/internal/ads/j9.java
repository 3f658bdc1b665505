/*
 * Stands in for the MP4 box reader's MovieHeaderBox ("mvhd"): u the timescale (units a second),
 * v the duration in those units; version 1 has 64-bit times and duration.
 */
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;

public final class j9 implements g9 {

	public final long u;
	public final long v;

	public j9(ByteBuffer content) {
		int version = content.get() & 0xFF;
		content.position(4);
		if (version == 1) {
			content.position(content.position() + 16);
			u = content.getInt() & 0xFFFFFFFFL;
			v = content.getLong();
		} else {
			content.position(content.position() + 8);
			u = content.getInt() & 0xFFFFFFFFL;
			v = content.getInt() & 0xFFFFFFFFL;
		}
	}

	@Override
	public String getType() {
		return "mvhd";
	}
}
