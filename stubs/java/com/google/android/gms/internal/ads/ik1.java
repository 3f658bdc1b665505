/*
 * Stands in for the MP4 box reader's BasicContainer: the boxes in a range of the source, parsed
 * one at a time. k is the source, l the next box read ahead (p once the range is used up), o the
 * boxes parsed so far.
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class ik1 implements Iterator<g9> {

	public static final g9 p = new kw.Skipped("eof ");

	public final jw k;
	public g9 l;
	public final List<g9> o = new ArrayList<>();
	private final kw parser;
	private long position;
	private final long end;

	protected ik1(jw source, kw parser, long start, long end) {
		this.k = source;
		this.parser = parser;
		this.position = start;
		this.end = end;
	}

	@Override
	public boolean hasNext() {
		if (l == p)
			return false;
		if (l != null)
			return true;
		long[] size = new long[1];
		g9 box = parser.a(k, position, end, size);
		if (box == null) {
			l = p;
			return false;
		}
		position += size[0];
		l = box;
		return true;
	}

	@Override
	public g9 next() {
		if (!hasNext())
			throw new NoSuchElementException();
		g9 box = l;
		l = null;
		return box;
	}
}
