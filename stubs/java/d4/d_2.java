/* Stands in for Play services' LocationServices: the key of its API. */
package d4;

public final class d_2 {

	public static final int a = 23;

	private d_2() {}
}
