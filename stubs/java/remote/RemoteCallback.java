/*
 * Stands in for Play Review's service callback binder: the answer to a review request
 * (transaction 2, a bundle with the review screen's pending intent) completes the request.
 */
package remote;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import review.InstallRequestCallback;
import review.ReviewInfo;

public abstract class RemoteCallback extends Binder implements IInterface {

	public static final String DESCRIPTOR = "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback";

	protected RemoteCallback() {
		attachInterface(this, DESCRIPTOR);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code != 2)
			return super.onTransact(code, data, reply, flags);
		data.enforceInterface(DESCRIPTOR);
		Bundle info = data.readBundle(getClass().getClassLoader());
		InstallRequestCallback self = (InstallRequestCallback) this;
		self.service.binding.release(self.callback);
		self.logger.info("onGetLaunchReviewFlowInfo");
		self.callback.setResult(new ReviewInfo((PendingIntent) info.getParcelable("confirmation_intent"), info.getBoolean("is_review_no_op")));
		return true;
	}
}
