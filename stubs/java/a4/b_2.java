/* Stands in for Play services' parcel helper: writes an interface as its binder. */
package a4;

import android.os.IInterface;
import android.os.Parcel;

public final class b_2 {

	private b_2() {}

	public static void b(Parcel parcel, IInterface value) {
		parcel.writeStrongBinder(value == null ? null : value.asBinder());
	}
}
