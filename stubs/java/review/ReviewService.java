/*
 * Stands in for Play Review's service client: reaches the Play Store's review service, bound
 * under the library's intent; with no Play Store installed there is no binding.
 */
package review;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binding.ServiceBinding;

import callback.ResultCallback;

import logging.PlayLogger;

public final class ReviewService {

	public static final PlayLogger LOGGER = new PlayLogger("ReviewService");
	public static final String PLAY_STORE = "com.android.vending";
	public static final String BIND_ACTION = "com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE";
	public static final String DESCRIPTOR = "com.google.android.play.core.inappreview.protocol.IInAppReviewService";

	public final String packageName;
	public final ServiceBinding binding;

	public ReviewService(Context context) {
		packageName = context.getPackageName();
		binding = installed(context) ? new ServiceBinding(context, LOGGER, new Intent(BIND_ACTION).setPackage(PLAY_STORE)) : null;
	}

	private static boolean installed(Context context) {
		try {
			context.getPackageManager().getPackageInfo(PLAY_STORE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Asks the bound service for the review screen; the answer comes to callback. */
	public void requestReview(ResultCallback callback) throws RemoteException {
		LOGGER.info("Sending request: requestInAppReview (%s)", packageName);
		Parcel data = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeString(packageName);
			data.writeBundle(new Bundle());
			data.writeStrongBinder(new InstallRequestCallback(this, callback));
			binding.remote.transact(2, data, null, IBinder.FLAG_ONEWAY);
		} finally {
			data.recycle();
		}
	}
}
