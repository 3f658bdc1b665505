/*
 * Sorts regions in the lexicographic order of their id strings, so "10" comes before "9".
 */
package com.e1c.mobile.google;

import java.util.Comparator;

/**
 * Orders regions by their request id.
 */
final class GeofenceComparator implements Comparator<GeofenceTools.SimpleGeofence> {
	
	@Override
	public int compare(GeofenceTools.SimpleGeofence first, GeofenceTools.SimpleGeofence second) {
		return first.getGeofenceID().compareTo(second.getGeofenceID());
	}
}
