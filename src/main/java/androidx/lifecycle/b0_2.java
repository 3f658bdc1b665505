package androidx.lifecycle;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/** The outlined foreground-service call of API 29 and later. */
public final class b0_2 {

	private b0_2() {}

	/** Promotes the service to the foreground as a location service, under the id LocationTools cancels. */
	public static void s(Service service, Notification notification) {
		service.startForeground(1879048193, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
	}
}
