/*
 * Stands in for Play services' Api.ApiOptions.NoOptions: an API that takes no options.
 */
package k3;

public final class b_2 {

	public static final b_2 a = new b_2();
}
