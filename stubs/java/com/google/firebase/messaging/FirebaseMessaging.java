/*
 * Stands in for Firebase Messaging's client (FirebaseMessaging): issues the installation's own
 * token once Play services is there and keeps it (token store k); f runs its background jobs.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.util.Base64;

import availability.ServicesAvailability;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import p4.g_2;

public final class FirebaseMessaging {

	/** The token store. */
	public static c.a_2 k;
	private static FirebaseMessaging instance;

	private final Context context;
	public final Executor f = Executors.newSingleThreadExecutor(job -> {
		Thread thread = new Thread(job, "Firebase-Messaging-Init");
		thread.setDaemon(true);
		return thread;
	});

	private FirebaseMessaging(Context context) {
		this.context = context;
	}

	public static synchronized FirebaseMessaging getInstance(g_2 app) {
		if (instance == null || instance.context != app.context) {
			instance = new FirebaseMessaging(app.context);
			k = new c.a_2(app.context);
		}
		return instance;
	}

	/** The token; the first call issues it. Fails without Play services. */
	public String blockingGetToken() throws IOException {
		if (ServicesAvailability.INSTANCE.getStatus(context) != 0)
			throw new IOException("MISSING_INSTANCEID_SERVICE");
		synchronized (FirebaseMessaging.class) {
			String token = k.getToken();
			if (token == null) {
				SecureRandom random = new SecureRandom();
				byte[] id = new byte[16];
				byte[] secret = new byte[96];
				random.nextBytes(id);
				random.nextBytes(secret);
				int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
				token = Base64.encodeToString(id, flags).substring(0, 22) + ":APA91b" + Base64.encodeToString(secret, flags);
				k.putToken(token);
			}
			return token;
		}
	}
}
