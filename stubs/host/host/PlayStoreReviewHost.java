/*
 * Stand-in for the Play Store and its in-app review service: installs the Play Store package and
 * answers a review request, bound under the library's intent, with the review screen's pending
 * intent. Records the asking packages.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class PlayStoreReviewHost extends Binder {

	public static final String PLAY_STORE = "com.android.vending";
	public static final String REVIEW_SCREEN = "com.google.android.finsky.REVIEW";

	public final List<String> requests = new ArrayList<>();
	private final Application app;

	private PlayStoreReviewHost(Application app) {
		this.app = app;
	}

	public static PlayStoreReviewHost install(Application app) {
		PackageInfo store = new PackageInfo();
		store.packageName = PLAY_STORE;
		shadowOf(app.getPackageManager()).installPackage(store);
		PlayStoreReviewHost host = new PlayStoreReviewHost(app);
		Intent bind = new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage(PLAY_STORE);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(PLAY_STORE, "InAppReviewService"), host);
		return host;
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code != 2)
			return super.onTransact(code, data, reply, flags);
		data.enforceInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
		requests.add(data.readString());
		data.readBundle(getClass().getClassLoader());
		IBinder callback = data.readStrongBinder();
		Bundle answer = new Bundle();
		Intent screen = new Intent(REVIEW_SCREEN).setPackage(PLAY_STORE);
		answer.putParcelable("confirmation_intent", PendingIntent.getActivity(app, 0, screen, PendingIntent.FLAG_IMMUTABLE));
		// Every request gets a review screen marked as not a no-op; the stub applies no quota, so
		// it never declines to show one.
		answer.putBoolean("is_review_no_op", false);
		Parcel out = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
			out.writeBundle(answer);
			callback.transact(2, out, null, FLAG_ONEWAY);
		} finally {
			out.recycle();
		}
		return true;
	}
}
