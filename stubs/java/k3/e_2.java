/*
 * Stands in for Play services' GoogleApi.Settings; only the default settings exist here (calls are
 * answered on the main looper).
 */
package k3;

public final class e_2 {

	public static final e_2 b = new e_2();
}
