/*
 * Checks that StringTriple comes back field by field from a Parcel round trip, including a null
 * and an empty string.
 */
package data.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.e1c.mobile.AppTestBase;

import org.junit.Test;

public class StringTripleTest extends AppTestBase {

	private static StringTriple roundTrip(StringTriple triple) {
		Parcel parcel = Parcel.obtain();
		triple.writeToParcel(parcel, 0);
		// Reading starts wherever the data position stands, so rewinding to 0 is needed or CREATOR
		// would read past the written data.
		parcel.setDataPosition(0);
		StringTriple read = StringTriple.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		return read;
	}

	@Test
	public void readsBackTheThreeStrings() {
		StringTriple read = roundTrip(new StringTriple("first", "second", "third"));
		assertEquals("first", read.firstText);
		assertEquals("second", read.secondText);
		assertEquals("third", read.thirdText);

		// A null and an empty string stay distinct after the round trip.
		StringTriple partial = roundTrip(new StringTriple(null, "", "x"));
		assertNull(partial.firstText);
		assertEquals("", partial.secondText);
		assertEquals("x", partial.thirdText);
	}
}
