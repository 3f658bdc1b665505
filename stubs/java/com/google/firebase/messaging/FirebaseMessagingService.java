/*
 * Stands in for Firebase Messaging's service base (FirebaseMessagingService): the messaging
 * process starts the app's declared service with a message's extras (c) or a new token (d).
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import message.PushMessage;

public abstract class FirebaseMessagingService extends Service {

	public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

	/** A message arrived. */
	public void c(PushMessage message) {
	}

	/** A new token was issued. */
	public void d(String token) {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
			if (ACTION_NEW_TOKEN.equals(intent.getAction()))
				d(extras.getString("token", ""));
			else
				c(new PushMessage(extras));
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
