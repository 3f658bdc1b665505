/* Stands in for the Mobile Ads library's full-screen content callback wrapper: hands the ad's events on to the app's callback. */
package u2;

public final class s_2 {

	private final c.b_2 callback;

	public s_2(c.b_2 callback) {
		this.callback = callback;
	}

	public void shown() {
		callback.q();
	}

	public void dismissed() {
		callback.n();
	}

	public void failedToShow() {
		callback.p();
	}
}
