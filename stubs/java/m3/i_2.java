/*
 * Stands in for Play services' GmsClient: binds to the Play services service of one API
 * (action r() in the Play services package) and keeps its interface while connected.
 */
package m3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import connection.ApiClient;

public abstract class i_2 implements ApiClient {

	public static final String SERVICES_PACKAGE = "com.google.android.gms";

	public final Context context;
	public final Looper looper;
	public final int serviceId;
	public final f_2 settings;
	private final l3.d_2 connectedListener;
	private final l3.i_2 failedListener;
	private ServiceConnection connection;
	public IInterface service;

	protected i_2(Context context, Looper looper, int serviceId, f_2 settings, l3.d_2 connectedListener,
			l3.i_2 failedListener) {
		this.context = context;
		this.looper = looper;
		this.serviceId = serviceId;
		this.settings = settings;
		this.connectedListener = connectedListener;
		this.failedListener = failedListener;
	}

	/** The Play services version the client needs. */
	public abstract int f();

	/** The features the client offers. */
	public abstract j3.d_2[] l();

	/** The service's interface descriptor. */
	public abstract String q();

	/** The action that binds the service. */
	public abstract String r();

	/** Whether the client reports telemetry. */
	public abstract boolean s();

	/** The service interface over the binder. */
	public abstract IInterface j(IBinder binder);

	@Override
	public int getMinApkVersion() {
		return f();
	}

	public void connect() {
		connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				service = j(binder);
				if (service == null)
					failedListener.onConnectionFailed(17);
				else
					connectedListener.onConnected();
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				service = null;
			}
		};
		Intent intent = new Intent(r()).setPackage(SERVICES_PACKAGE);
		if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
			connection = null;
			failedListener.onConnectionFailed(17);
		}
	}

	public void disconnect() {
		if (connection != null)
			context.unbindService(connection);
		connection = null;
		service = null;
	}
}
