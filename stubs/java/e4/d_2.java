/* Stands in for Play services' OnMapReadyCallback. */
package e4;

import app.workprogress.e_2;

public interface d_2 {

	/** The map is ready. */
	void a(e_2 map);
}
