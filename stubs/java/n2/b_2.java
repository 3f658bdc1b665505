/* Stands in for the Mobile Ads library's ad view listener (AdListener): every event does nothing unless overridden. */
package n2;

public abstract class b_2 {

	/** The full-screen content the ad opened was closed. */
	public void a() {}

	/** The ad failed to load. */
	public void b(l_2 error) {}

	/** The ad loaded and shows. */
	public void d() {}

	/** The ad opened full-screen content. */
	public void e() {}
}
