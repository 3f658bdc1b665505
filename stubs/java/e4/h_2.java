/*
 * Stands in for the lifecycle helper of Play services' SupportMapFragment: a is the map delegate
 * once the fragment made its view, h the map requests waiting for it.
 */
package e4;

import java.util.ArrayList;

public final class h_2 {

	public g_2 a;
	public final ArrayList<d_2> h = new ArrayList<>();

	/** The delegate exists: the waiting requests go to it. */
	public void c(g_2 delegate) {
		a = delegate;
		for (d_2 callback : h)
			delegate.a(callback);
		h.clear();
	}
}
