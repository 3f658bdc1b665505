/*
 * Stands in for the Mobile Ads library's request configuration (RequestConfiguration): child-directed
 * and under-age tags (-1 unspecified), the maximum content rating, the test device ids and the
 * privacy state.
 */
package n2;

import java.util.List;

public final class r_2 {

	public final int a;
	public final int b;
	public final String c;
	public final List<String> d;
	public final q_2 e;

	public r_2(int childDirected, int underAge, String maxRating, List<String> testDeviceIds, q_2 privacy) {
		a = childDirected;
		b = underAge;
		c = maxRating;
		d = testDeviceIds;
		e = privacy;
	}
}
