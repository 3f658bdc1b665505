/*
 * Stands in for the Mobile Ads library's event sink: the common values (a) that go with every
 * event, and the pings it has sent, each as a query string.
 */
package com.google.android.gms.internal.ads;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import adtracking.QueryBuilder;

public class qe0 {

	public final Map<String, String> a = new ConcurrentHashMap<>();
	public final List<String> sent = new CopyOnWriteArrayList<>();

	/** Sends the event's values with the common ones; the stand-in sends batched pings at once too. */
	public void a(Map<String, String> values, boolean batched) {
		Map<String, String> ping = new TreeMap<>(a);
		ping.putAll(values);
		sent.add(QueryBuilder.query(ping));
	}
}
