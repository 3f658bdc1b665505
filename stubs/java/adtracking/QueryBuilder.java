/* Stands in for the Mobile Ads library's ping query builder. */
package adtracking;

import android.net.Uri;

import com.google.android.gms.internal.ads.ke0;

import java.util.ArrayDeque;
import java.util.Map;

public final class QueryBuilder {

	/** Puts the queued values under key, joined by commas, and empties the queue. */
	public void appendAll(ke0 event, ArrayDeque<String> queue, String key) {
		StringBuilder joined = new StringBuilder();
		for (String value; (value = queue.poll()) != null; )
			joined.append(joined.length() > 0 ? "," : "").append(value);
		if (joined.length() > 0)
			event.a.put(key, joined.toString());
	}

	/** The values as an encoded query string. */
	public static String query(Map<String, String> values) {
		Uri.Builder query = new Uri.Builder();
		for (Map.Entry<String, String> value : values.entrySet())
			query.appendQueryParameter(value.getKey(), value.getValue());
		return query.build().getEncodedQuery();
	}
}
