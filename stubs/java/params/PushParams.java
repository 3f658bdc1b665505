/*
 * Stands in for Firebase Messaging's NotificationParams: reads the notification section of a
 * delivered message, whose keys start "gcm.n." (older senders: "gcm.notification.").
 */
package params;

import android.os.Bundle;

public final class PushParams {

	private final Bundle bundle;

	public PushParams(Bundle bundle) {
		this.bundle = bundle;
	}

	/** The message carries a notification section. */
	public static boolean hasNotification(Bundle bundle) {
		return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.notification.e"));
	}

	public String getString(String key) {
		String value = bundle.getString("gcm.n." + key);
		return value != null ? value : bundle.getString("gcm.notification." + key);
	}
}
