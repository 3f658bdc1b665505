/*
 * Stands in for the Play Billing library's BillingResult (response code b, debug message c) and
 * its builder: b() starts one, a() builds it.
 */
package u1;

public final class g_2 {

	public int b;
	public String c = "";

	public static g_2 b() {
		return new g_2();
	}

	public g_2 a() {
		g_2 result = new g_2();
		result.b = b;
		result.c = c;
		return result;
	}

	static g_2 of(int code, String message) {
		g_2 result = new g_2();
		result.b = code;
		result.c = message;
		return result;
	}

	@Override
	public String toString() {
		return "Response Code: " + b + ", Debug Message: " + c;
	}
}
