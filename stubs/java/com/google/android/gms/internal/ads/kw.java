/*
 * Stands in for the MP4 box reader's box parser: reads the box header at a position (32-bit size,
 * or 64-bit when the size is 1, or up to the end when it is 0) and makes the box; "moov" becomes
 * a container, "mvhd" a movie header, any other type a box that is skipped.
 */
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class kw {

	public static final kw c = new kw();

	static final class Skipped implements g9 {

		private final String type;

		Skipped(String type) {
			this.type = type;
		}

		@Override
		public String getType() {
			return type;
		}
	}

	/** The box at position; its total size goes to size[0]. Null when no whole box is left. */
	public g9 a(jw source, long position, long end, long[] size) {
		if (end - position < 8)
			return null;
		ByteBuffer header = source.map(position, 8);
		long boxSize = header.getInt() & 0xFFFFFFFFL;
		byte[] typeBytes = new byte[4];
		header.get(typeBytes);
		String type = new String(typeBytes, StandardCharsets.ISO_8859_1);
		long headerSize = 8;
		if (boxSize == 1) {
			if (end - position < 16)
				return null;
			boxSize = source.map(position + 8, 8).getLong();
			headerSize = 16;
		} else if (boxSize == 0) {
			boxSize = end - position;
		}
		if (boxSize < headerSize || boxSize > end - position)
			return null;
		size[0] = boxSize;
		long contentStart = position + headerSize;
		long contentEnd = position + boxSize;
		switch (type) {
			case "moov":
				return new i9(source, this, contentStart, contentEnd);
			case "mvhd":
				return new j9(source.map(contentStart, contentEnd - contentStart));
			default:
				return new Skipped(type);
		}
	}
}
