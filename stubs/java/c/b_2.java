/*
 * Stands in for the Mobile Ads library's full-screen content callback (FullScreenContentCallback);
 * the int tells apart the callbacks the shrinker merged into this class.
 */
package c;

public abstract class b_2 {

	public final int a;

	public b_2(int a) {
		this.a = a;
	}

	/** The ad's full-screen content was closed. */
	public void n() {}

	/** The ad could not be shown. */
	public void p() {}

	/** The ad's full-screen content showed. */
	public void q() {}
}
