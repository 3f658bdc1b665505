package notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.e1c.mobile.Utils;

/** The channel of the location-in-progress notification (API 26 and later). */
public final class ChannelHelper {

	public static final String LOCATION_CHANNEL_ID = "location";

	private ChannelHelper() {}

	/** A quiet channel: the notification only tells that location is in use. */
	public static NotificationChannel createChannel() {
		return new NotificationChannel(LOCATION_CHANNEL_ID,
				Utils.NativeLoadString("IDS_LOCATIONMANAGER_GEOLOCATION_IN_PROGRESS"), NotificationManager.IMPORTANCE_LOW);
	}

	public static void applyChannel(Notification.Builder builder) {
		builder.setChannelId(LOCATION_CHANNEL_ID);
	}
}
