/*
 * Stands in for the transport that sends the Play Billing library's log events to Google: the
 * events go to the device log.
 */
package billing;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.play_billing.n2_2;

public final class BillingLogTransport {

	private final String packageName;

	public BillingLogTransport(Context context) {
		packageName = context.getPackageName();
	}

	public void log(n2_2 event) {
		Log.d("BillingLogger", packageName + ": " + event);
	}
}
