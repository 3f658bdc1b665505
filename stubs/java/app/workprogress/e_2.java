/* Stands in for Play services' GoogleMap: its markers go to the plain map view. */
package app.workprogress;

import com.google.android.gms.maps.MapView;

public final class e_2 {

	public final MapView view;

	public e_2(MapView view) {
		this.view = view;
	}

	/** addMarker. */
	public void a(g4.a_2 options) {
		view.markers.add(options);
		view.invalidate();
	}
}
