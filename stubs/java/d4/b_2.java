/* Stands in for Play services' Geofence: a region (z3.f_2 is the one kind). */
package d4;

public interface b_2 {
}
