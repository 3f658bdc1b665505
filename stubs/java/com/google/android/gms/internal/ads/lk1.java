/*
 * Stands in for the MP4 box reader's LazyList: the boxes already parsed, then those the container
 * parses as the iteration goes on, kept in the same list.
 */
package com.google.android.gms.internal.ads;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class lk1 implements Iterable<g9> {

	private final List<g9> parsed;
	private final ik1 source;

	public lk1(List<g9> parsed, ik1 source) {
		this.parsed = parsed;
		this.source = source;
	}

	@Override
	public Iterator<g9> iterator() {
		return new Iterator<g9>() {
			private int index;

			@Override
			public boolean hasNext() {
				return index < parsed.size() || source.hasNext();
			}

			@Override
			public g9 next() {
				if (index < parsed.size())
					return parsed.get(index++);
				if (!source.hasNext())
					throw new NoSuchElementException();
				parsed.add(source.next());
				return parsed.get(index++);
			}
		};
	}
}
