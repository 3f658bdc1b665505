/* Stands in for Firebase Messaging's RemoteMessage.Notification: the notification section's title and body. */
package message;

import params.PushParams;

public final class PushNotification {

	public final String title;
	public final String body;

	public PushNotification(PushParams params) {
		this.title = params.getString("title");
		this.body = params.getString("body");
	}
}
