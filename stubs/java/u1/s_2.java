/*
 * Stands in for the Play Billing library's fixed results (BillingResult with the library's
 * response codes).
 */
package u1;

/**
 * Each shared result here has public, mutable code and message fields, unlike the library's
 * BillingResult, whose values are fixed once built.
 */
public final class s_2 {

	private s_2() {}

	public static final g_2 b = g_2.of(-2, "Client does not support acknowledging purchases.");
	public static final g_2 c = g_2.of(3, "Billing service unavailable on device.");
	public static final g_2 d = g_2.of(5, "Client is already in the process of connecting to billing service.");
	public static final g_2 f = g_2.of(-2, "Client does not support extra params.");
	public static final g_2 g = g_2.of(5, "Invalid purchase token.");
	public static final g_2 h = g_2.of(6, "An internal error occurred.");
	public static final g_2 i = g_2.of(0, "");
	public static final g_2 j = g_2.of(-1, "Service connection is disconnected.");
	public static final g_2 k = g_2.of(-3, "Timeout communicating with service.");
	public static final g_2 l = g_2.of(-2, "Client does not support subscriptions.");
	public static final g_2 n = g_2.of(-2, "Client does not support multi-item purchases.");
	public static final g_2 o = g_2.of(-2, "Client does not support offer_id_token.");
	public static final g_2 p = g_2.of(-2, "Client does not support ProductDetails.");
}
