/*
 * Stands in for the MP4 box reader's IsoFile: the top-level boxes of the whole source.
 */
package com.google.android.gms.internal.ads;

public final class f9 extends ik1 {

	public f9(jw source, kw parser) {
		super(source, parser, 0, source.size());
	}
}
