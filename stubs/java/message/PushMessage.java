/* Stands in for Firebase Messaging's RemoteMessage: the delivered extras, and its data and notification once read. */
package message;

import android.os.Bundle;

import collection.DataMap;

public final class PushMessage {

	public final Bundle bundle;
	public DataMap data;
	public PushNotification notification;

	public PushMessage(Bundle bundle) {
		this.bundle = bundle;
	}
}
