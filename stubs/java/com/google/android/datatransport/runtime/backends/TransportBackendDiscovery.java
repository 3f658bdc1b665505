/*
 * Stands in for the transport runtime's TransportBackendDiscovery: a service never bound, declared
 * only to carry the backends in its metadata ("backend:<factory class>" = backend names).
 */
package com.google.android.datatransport.runtime.backends;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TransportBackendDiscovery extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
