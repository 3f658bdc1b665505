/*
 * Stands in for a helper class the shrinker merged from several; here Kotlin's string
 * concatenation (Intrinsics.stringPlus).
 */
package g1;

public final class o_2 {

	private o_2() {}

	public static String e(String first, Object second) {
		return (first == null ? "null" : first) + second;
	}
}
