/*
 * Stands in for the Play Billing library's internal immutable list.
 */
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;

public final class w2_2 extends AbstractList<Object> {

	private final Object[] items;

	private w2_2(Object[] items) {
		this.items = items;
	}

	/** An immutable copy of the collection; null elements are refused. */
	public static w2_2 n(Collection<?> collection) {
		Object[] items = new ArrayList<Object>(collection).toArray();
		for (int i = 0; i < items.length; i++)
			if (items[i] == null)
				throw new NullPointerException("at index " + i);
		return new w2_2(items);
	}

	@Override
	public Object get(int index) {
		return items[index];
	}

	@Override
	public int size() {
		return items.length;
	}
}
