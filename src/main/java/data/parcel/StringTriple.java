/*
 * Parcelable holder for three strings. writeToParcel writes them as fields 1, 2 and 3 with
 * r2_2.a0, between r2_2.h0 and r2_2.A0.
 */
package data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.r2_2;

import n3.a_2;

public final class StringTriple extends a_2 {
    public static final Parcelable.Creator<StringTriple> CREATOR =
            new androidx.activity.result.a_2(22);
    public final String firstText;
    public final String secondText;
    public final String thirdText;

    public StringTriple(String firstText, String secondText, String thirdText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The int returned by h0 is kept and handed to A0 after the three fields are written.
        int header = r2_2.h0(parcel, 20293);
        r2_2.a0(parcel, 1, this.firstText);
        r2_2.a0(parcel, 2, this.secondText);
        r2_2.a0(parcel, 3, this.thirdText);
        r2_2.A0(parcel, header);
    }
}
