/*
 * Stands in for Play services' ApiException: a failed API call with its Status.
 */
package k3;

import com.google.android.gms.common.api.Status;

public class d_2 extends Exception {

	public final Status a;

	public d_2(Status status) {
		super(status.statusCode + ": " + (status.statusMessage != null ? status.statusMessage : ""));
		this.a = status;
	}

	public int getStatusCode() {
		return a.statusCode;
	}
}
