/*
 * Stands in for the Mobile Ads library's ad request (AdRequest) as its load runnables read it: the
 * request configuration it was built under. n2.f_2 is the one kind.
 */
package ads;

import n2.r_2;

public class AdRequestHolder {

	public final r_2 request;

	protected AdRequestHolder(r_2 request) {
		this.request = request;
	}
}
