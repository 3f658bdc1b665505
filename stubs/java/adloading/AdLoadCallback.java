/* Stands in for the Mobile Ads library's load callback (AdLoadCallback): told once whether the ad loaded. */
package adloading;

import n2.l_2;

public abstract class AdLoadCallback {

	/** The load failed. */
	public void G(l_2 error) {}

	/** The ad loaded. */
	public void H(Object ad) {}
}
