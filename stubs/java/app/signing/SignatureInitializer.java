/*
 * Stands in for Play services' signature verifier setup: keeps the application context the
 * verifier checks packages with, once.
 */
package app.signing;

import android.content.Context;

public final class SignatureInitializer {

	public static Context context;

	private SignatureInitializer() {}

	public static synchronized void initialize(Context context) {
		if (SignatureInitializer.context == null && context != null)
			SignatureInitializer.context = context.getApplicationContext();
	}
}
