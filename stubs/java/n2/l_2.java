/* Stands in for the Mobile Ads library's load error (LoadAdError): a code and a message. */
package n2;

public final class l_2 {

	/** The service refused the request. */
	public static final int INVALID_REQUEST = 1;

	public final int a;
	public final String b;

	public l_2(int code, String message) {
		a = code;
		b = message;
	}

	@Override
	public String toString() {
		return "LoadAdError(" + a + ", " + b + ")";
	}
}
