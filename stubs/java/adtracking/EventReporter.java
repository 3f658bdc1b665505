/*
 * Stands in for the Mobile Ads library's load event reporter: each answered load is tracked as an
 * event ("loaded" or "failed") naming the ad units requested ("to") and filled ("of") since the
 * previous event. The steps run as the library's tracking runnables.
 */
package adtracking;

import com.google.android.gms.internal.ads.AdRunner;
import com.google.android.gms.internal.ads.ke0;
import com.google.android.gms.internal.ads.pe0;

import java.util.ArrayDeque;

public final class EventReporter {

	public static final EventReporter INSTANCE = new EventReporter(new pe0());

	public final pe0 delegate;
	private final QueryBuilder query = new QueryBuilder();
	private final ArrayDeque<String> requested = new ArrayDeque<>();
	private final ArrayDeque<String> filled = new ArrayDeque<>();

	public EventReporter(pe0 delegate) {
		this.delegate = delegate;
	}

	public void report(String format, String adUnitId, boolean loaded) {
		ke0 event = new ke0();
		requested.add(String.valueOf(adUnitId));
		if (loaded)
			filled.add(adUnitId);
		AdRunner.post(query, event, requested, filled, 6);
		AdRunner.post(this, format, loaded ? "loaded" : "failed", event, 8);
	}
}
