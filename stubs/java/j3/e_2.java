/* Stands in for Google Play services availability (GoogleApiAvailability); hands on to availability.ServicesAvailability. */
package j3;

import android.content.Context;

import availability.ServicesAvailability;

public class e_2 extends f_2 {

	public static final e_2 d = new e_2();

	/** 0 when Play services is usable. */
	public int d(Context context) {
		return ServicesAvailability.INSTANCE.getStatus(context);
	}
}
