/*
 * Stands in for Play services' ClientSettings: the package on whose behalf the client calls.
 */
package m3;

public final class f_2 {

	public final String packageName;

	public f_2(String packageName) {
		this.packageName = packageName;
	}
}
