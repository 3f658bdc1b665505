/* Stands in for Play services' MarkerOptions: j the position, k the title. */
package g4;

import com.google.android.gms.maps.model.LatLng;

public final class a_2 {

	public LatLng j;
	public String k;
}
