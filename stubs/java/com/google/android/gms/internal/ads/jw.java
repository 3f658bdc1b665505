/*
 * Stands in for the MP4 box reader's data source (a byte buffer form): reads ranges of the
 * buffer between its position and limit.
 */
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class jw {

	private final ByteBuffer buffer;

	public jw(ByteBuffer buffer) {
		this.buffer = buffer.slice().order(ByteOrder.BIG_ENDIAN);
	}

	public long size() {
		return buffer.limit();
	}

	/** The bytes from position for size bytes, big-endian. */
	public ByteBuffer map(long position, long size) {
		ByteBuffer range = buffer.duplicate();
		range.position((int) position);
		range.limit((int) (position + size));
		return range.slice().order(ByteOrder.BIG_ENDIAN);
	}
}
