/* Stands in for the Mobile Ads library's event parameters: the values of one tracked ad event. */
package com.google.android.gms.internal.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ke0 {

	public final Map<String, String> a = new ConcurrentHashMap<>();
}
