/*
 * Gets the Firebase Messaging device token and caches it in the "notifications" preferences under
 * "googledevicepushtoken". If the fetch fails or yields an empty string, the cached value is
 * returned instead, and that value can be null. hasPushToken looks only at the cache and never
 * fetches.
 */
package com.e1c.mobile.google;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import k4.h_2;
import k4.j_2;

import p4.g_2;

public class DevicePushTokenGetter {
	
	public static String getPushToken(final Context context) {
		String token = null;
		try {
			FirebaseMessaging instance;
			synchronized (FirebaseMessaging.class) {
				instance = FirebaseMessaging.getInstance(g_2.b());
			}
			h_2 completion = new h_2();
			e.c_2 tokenRequest = new e.c_2(instance, 18, completion);
			instance.f.execute(tokenRequest);
			// blocks until the token request completes
			token = (String) j_2.c(completion.a);
		} catch (Exception e) {
			// A failed or interrupted fetch is only printed, so token stays null and the cached
			// value is used below.
			e.printStackTrace();
		}
		if (token != null && !token.isEmpty()) {
			SharedPreferences.Editor editor = context.getSharedPreferences("notifications", Context.MODE_PRIVATE).edit();
			editor.putString("googledevicepushtoken", token);
			// commit writes synchronously, so hasPushToken sees the new value as soon as this
			// method returns.
			editor.commit();
		} else {
			// Returns null when no token was ever cached.
			token = context.getSharedPreferences("notifications", Context.MODE_PRIVATE).getString("googledevicepushtoken", null);
		}
		return token;
	}
	
	public static boolean hasPushToken(final Context context) {
		SharedPreferences prefs = context.getSharedPreferences("notifications", Context.MODE_PRIVATE);
		String token = prefs.getString("googledevicepushtoken", null);
		return token != null && !token.isEmpty();
	}
	
}
