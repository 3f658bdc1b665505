/* Stands in for the Mobile Ads library's request configuration parcel: a copy of the configuration's values. */
package u2;

import java.util.ArrayList;
import java.util.List;

import n2.r_2;

public final class u2_2 {

	public final int a;
	public final int b;
	public final String c;
	public final List<String> d;
	public final int e;

	public u2_2(r_2 configuration) {
		a = configuration.a;
		b = configuration.b;
		c = configuration.c;
		d = new ArrayList<>(configuration.d);
		e = configuration.e.ordinal();
	}
}
