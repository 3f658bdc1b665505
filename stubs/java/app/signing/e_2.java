/* Stands in for Google Play services availability under another short name; the same as j3.e_2. */
package app.signing;

public final class e_2 extends j3.e_2 {

	public static final e_2 d = new e_2();
}
