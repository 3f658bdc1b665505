/*
 * Stands in for a class the shrinker merged from several; the form with one int is Play
 * services' Api.ClientKey of an API.
 */
package androidx.fragment.app;

public final class p0_2 {

	public final int kind;

	public p0_2(int kind) {
		this.kind = kind;
	}
}
