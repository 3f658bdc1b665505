/*
 * Stand-in for the Firebase messaging process: delivers a message (its extras) or a new token by
 * starting the app's service declared for com.google.firebase.MESSAGING_EVENT.
 */
package host;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import java.util.List;

import org.robolectric.Robolectric;

public final class MessagingHost {

	private MessagingHost() {}

	public static void deliver(Context context, Bundle extras) {
		start(context, new Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(extras));
	}

	public static void newToken(Context context, String token) {
		start(context, new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token));
	}

	@SuppressWarnings("unchecked")
	private static void start(Context context, Intent intent) {
		Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
		List<ResolveInfo> services = context.getPackageManager().queryIntentServices(event, 0);
		if (services.isEmpty())
			throw new IllegalStateException("no service declared for " + event.getAction());
		try {
			// Runs on the calling thread, created, started and destroyed in one go, unlike a
			// device where the system drives the service's lifecycle.
			Class<? extends Service> type = (Class<? extends Service>) Class.forName(services.get(0).serviceInfo.name);
			Robolectric.buildService(type, intent.setPackage(context.getPackageName())).create().startCommand(0, 1).destroy();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
