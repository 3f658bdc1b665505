/*
 * Binder that receives the AppSet ID result. The constructor attaches it under the
 * IAppSetIdCallback descriptor, and onTransact delegates to dispatchTransact. That method accepts
 * only code 1, unparcels an optional Status and an optional g3.d_2, and passes both to e4.c_2.g
 * along with this instance's completion source.
 */
package appset;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class AppSetIdCallbackStub extends Binder implements IInterface {
    public AppSetIdCallbackStub() {
        attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return dispatchTransact(code, data, reply, flags);
    }

    public final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        Status status;
        // Codes above the user range are system transactions handled by Binder.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Parcel.enforceInterface throws unless the caller wrote this descriptor first, so the
            // check runs before any payload read.
            data.enforceInterface(getInterfaceDescriptor());
        }
        // Any other code returns false, including system codes that Binder itself did not handle.
        if (code != 1) {
            return false;
        }
        Parcelable.Creator<Status> creator = Status.CREATOR;
        // Each value is preceded by an int flag, where 0 means null and nothing more is read for
        // it. The sender must write Status before the info.
        if (data.readInt() == 0) {
            status = null;
        } else {
            status = creator.createFromParcel(data);
        }
        Parcelable.Creator<g3.d_2> creator2 = g3.d_2.CREATOR;
        g3.d_2 info = data.readInt() == 0 ? null : creator2.createFromParcel(data);
        // The cast requires this instance to be an AppSetIdCallbackImpl.
        AppSetIdCallbackImpl appSetIdCallbackImpl = (AppSetIdCallbackImpl) this;
        // Only info's j and k fields are copied into a new g3.b_2; a null info passes null.
        e4.c_2.g(status, info != null ? new g3.b_2(info.j, info.k) : null, appSetIdCallbackImpl.completionSource);
        return true;
    }
}
