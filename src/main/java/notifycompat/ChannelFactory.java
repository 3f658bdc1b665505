package notifycompat;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** Outlined notification channel calls: the channel of an id and label, and the settings every channel gets. */
public final class ChannelFactory {

	public static NotificationChannel create(String id, String label) {
		return new NotificationChannel(id, label, NotificationManager.IMPORTANCE_HIGH);
	}

	public static void configure(NotificationChannel channel) {
		channel.enableLights(true);
		channel.setShowBadge(true);
	}
}
