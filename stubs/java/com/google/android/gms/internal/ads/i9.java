/*
 * Stands in for the MP4 box reader's MovieBox ("moov"): a container of the movie's boxes.
 */
package com.google.android.gms.internal.ads;

public final class i9 extends ik1 implements g9 {

	public i9(jw source, kw parser, long start, long end) {
		super(source, parser, start, end);
	}

	@Override
	public String getType() {
		return "moov";
	}
}
