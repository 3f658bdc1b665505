/*
 * Stand-in for the Play services AppSet service (host side): installs the Play services package,
 * answers the AppSet bind action with this binder, and answers each request with the
 * developer-scoped id through the caller's IAppSetIdCallback.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.UUID;

public final class AppSetService extends Binder {

	public static final String DESCRIPTOR = "com.google.android.gms.appset.internal.IAppSetService";
	public static final String ID = UUID.randomUUID().toString();

	public static void install(Application app) {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.google.android.gms";
		info.setLongVersionCode(240000000L);
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.google.android.gms.appset.service.START").setPackage(info.packageName),
				new ComponentName(info.packageName, "com.google.android.gms.appset.service.AppSetService"),
				new AppSetService());
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code != 1)
			return super.onTransact(code, data, reply, flags);
		data.enforceInterface(DESCRIPTOR);
		IBinder callback = data.readStrongBinder();
		Parcel answer = Parcel.obtain();
		try {
			answer.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetIdCallback");
			answer.writeInt(1);
			// Every request gets a success status and the one ID for this JVM, with no failure
			// case.
			new Status(0, null).writeToParcel(answer, 0);
			answer.writeInt(1);
			new g3.d_2(ID, 2).writeToParcel(answer, 0);
			callback.transact(1, answer, null, IBinder.FLAG_ONEWAY);
		} finally {
			answer.recycle();
		}
		return true;
	}
}
