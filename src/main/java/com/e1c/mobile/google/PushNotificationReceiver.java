/*
 * Turns each incoming Firebase push message into a flat string map, resolves its text and title
 * (optionally from localized string resources), picks a channel type from the data payload, and
 * passes the result to native code through Utils.NativeProcessNotification. When the app is not
 * active, or the native call throws, it also posts a system notification that reopens App,
 * choosing or recreating the channel through Utils on Android O and later. The channel types 1, 2
 * and 3 chosen here are the values Utils.getChannelName and getSoundUri branch on. New device
 * tokens are stored in the "notifications" preferences.
 */
package com.e1c.mobile.google;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.service.notification.StatusBarNotification;

import apicompat.ApiCalls;

import channels.ChannelTypes;

import collection.DataMap;

import com.e1c.mobile.App;
import com.google.android.gms.internal.ads.f_2;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;

import message.PushMessage;
import message.PushNotification;

import params.PushParams;

public class PushNotificationReceiver extends FirebaseMessagingService {

	// Обработка входящего push-сообщения
	@Override
	public final void c(PushMessage message) {
		Bundle bundle = message.bundle;
		// Собираем строковые данные сообщения без служебных ключей Firebase
		DataMap notification = message.data;
		// The map is built from the bundle only when the message carries none yet, keeping string
		// values only, and it is stored back on the message so later reads reuse it.
		if (notification == null) {
			notification = new DataMap();
			for (String key : bundle.keySet()) {
				Object value = bundle.get(key);
				if (value instanceof String) {
					String sValue = (String) value;
					if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
							&& !key.equals("message_type") && !key.equals("collapse_key")) {
						notification.put(key, sValue);
					}
				}
			}
			message.data = notification;
		}
		// Заголовок и текст из секции notification сообщения
		if (message.notification == null && PushParams.hasNotification(bundle))
			message.notification = new PushNotification(new PushParams(bundle));
		PushNotification notificationProxy = message.notification;
		// Body and title from the notification section overwrite any "text" and "title" keys that
		// came in the data.
		if (notificationProxy != null) {
			String text = notificationProxy.body;
			if (text != null)
				notification.put("text", text);
			String title = notificationProxy.title;
			if (title != null)
				notification.put("title", title);
		}

		// без данных уведомление не показываем
		if(notification.keySet().isEmpty()) {
			return;
		}

		String text = (String) notification.getOrDefault("text", null);
		{
			// localText names a string resource; when getIdentifier finds it, its localized value
			// replaces text, otherwise the raw text stays.
			String localText = (String) notification.getOrDefault("localText", null);
			if (localText != null && !localText.isEmpty()) {
				int textID = this.getResources().getIdentifier(localText, "string", this.getPackageName());
				if (textID != 0)
					text = this.getString(textID);
			}
		}
		// без текста уведомление не показываем
		if (text == null || text.isEmpty())
			return;

		// A missing base becomes an empty string, so the native call and the notification extras
		// always receive a non-null value.
		String base = (String) notification.getOrDefault("base", null);
		if (base == null)
			base = "";

		String title = (String) notification.getOrDefault("title", null);
		{
			String localTitle = (String) notification.getOrDefault("localTitle", null);
			if (localTitle != null && !localTitle.isEmpty()) {
				int titleID = this.getResources().getIdentifier(localTitle, "string", this.getPackageName());
				if (titleID != 0)
					title = this.getString(titleID);
			}
		}
		// если заголовок не пришел, подставляем имя приложения
	    if (title == null) {
			ApplicationInfo applicationInfo = this.getApplicationInfo();
			PackageManager packageManager = this.getPackageManager();
			title = applicationInfo.loadLabel(packageManager).toString();
		}
		String data = (String) notification.getOrDefault("data", null);
		if (data == null)
			data = "";
		// A missing or non-numeric badge gives 0, which later skips setNumber; for example "3"
		// gives 3 and "x" gives 0.
		String badge = (String) notification.getOrDefault("badge", null);
		int badgeCnt = 0;
		if (badge != null) {
			try {
				badgeCnt = Integer.parseInt(badge);
			} catch (NumberFormatException e) {
				badgeCnt = 0;
			}
		}
		String sound = (String) notification.getOrDefault("sound", null);

		// тип канала: 1 - обычные уведомления, 2 - сообщения, 3 - звонки
		int channelId = 1;
		// The type is read from a key name at offset 2 of the data string, with minimum lengths of
		// 55 and 53 characters; for example a 60-character data string with "conversationId" at
		// index 2 selects 2, while a 40-character one stays at 1.
		String parameters = data;
		if (parameters.length() > 54 && parameters.startsWith("conversationId", 2))
			channelId = 2;
		if (parameters.length() > 52 && parameters.startsWith("conferenceId", 2))
			channelId = 3;
		// случайный номер уведомления, он же код запроса для PendingIntent
		int notificationId = (int) ((new Random(System.currentTimeMillis())).nextFloat() * Integer.MAX_VALUE) + 1;
		// пользовательские настройки звука и вибрации для сообщений и звонков
		boolean soundOn = true;
		boolean vibroOn = true;
		// Only messages and calls consult user settings; a disabled sound nulls sound, which skips
		// sound setup on the pre-O path, and vibroOn is used only on that path.
		if (channelId == 3) {
			SharedPreferences sp = this.getSharedPreferences("notifications", MODE_PRIVATE);
			soundOn = sp.getBoolean("ecsvideosound", true);
			if (!soundOn)
				sound = null;
			vibroOn = sp.getBoolean("ecsvideovibro", true);
		}
		else if (channelId == 2) {
			SharedPreferences sp = this.getSharedPreferences("notifications", MODE_PRIVATE);
			soundOn = sp.getBoolean("ecsntfsound", true);
			if (!soundOn)
				sound = null;
			vibroOn = sp.getBoolean("ecsntfvibro", true);
		}

		// Класс приложения может быть недоступен; его загрузку проверяем обращением к статическому полю
		Class<?> runActivity = null;
		try {
			// Reading a static field forces App to load and initialize, so any failure while doing
			// so is caught here and leaves runActivity null.
			int loadCheck = App.LOAD_CHECK;
			runActivity = App.class;
		}
		catch (Throwable runActivityex_0) {
		};
		// проверим, активно ли приложение
		boolean active = false;
		// Any exception during the reflective lookup or the isActive call leaves active false, so
		// a system notification is shown.
		try {
			if (runActivity != null) {
				Field activityField = runActivity.getDeclaredField("sActivity");
				activityField.setAccessible(true);
				Object theActivity = activityField.get(null);
				if (theActivity != null) {
					Method activeMethod = runActivity.getDeclaredMethod("isActive");
					activeMethod.setAccessible(true);
					Boolean activeBoolean = (Boolean)activeMethod.invoke(theActivity);
					if (activeBoolean != null && activeBoolean)
						active = true;
				}
			}
		}
		catch (Throwable runActivityex_1) {
			runActivityex_1.printStackTrace();
		};
		// Whether a system notification is shown; this is also passed to the native handler.
		boolean showSystemNotification = !active;

		boolean bundleFailed = false;
		try {
			// The last argument tells native code whether a system notification is about to be
			// shown; if the call throws, one is forced so the message still reaches the user.
			Utils.NativeProcessNotification(base, text, title, data, false, showSystemNotification);
		}
		catch (Throwable nativeException) {
			bundleFailed = true;
			showSystemNotification = true;
		}
		if (showSystemNotification) {
			// Уведомление, по нажатию на которое открывается приложение
			Intent pushBackIntent = new Intent(this, runActivity);
			pushBackIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// если данные не удалось передать напрямую или это сообщения и звонки, передаем их через Intent
			if (bundleFailed || channelId == 2 || channelId == 3) {
				pushBackIntent.putExtra("text", text);
				pushBackIntent.putExtra("title", title);
				pushBackIntent.putExtra("base", base);
				pushBackIntent.putExtra("data", data);
				pushBackIntent.putExtra("local", false);
				pushBackIntent.putExtra("runid", notificationId);
			}
			final int PENDING_FLAG_NONE = 0;
			int pendingFlagMutability = PENDING_FLAG_NONE;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				pendingFlagMutability = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
			PendingIntent contentIntent = PendingIntent.getActivity(this, notificationId, pushBackIntent, pendingFlagMutability);

			NotificationManager notificationManager =
					(NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

			Notification.Builder builder = null;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					// при смене версии каналов проверяем каналы всех типов
					SharedPreferences sp = this.getSharedPreferences("notifications", MODE_PRIVATE);
					// Below version 18 the first three ChannelTypes.ALL entries are checked or
					// recreated with the default sound, and version 18 is then saved so this runs
					// only once; ChannelTypes.ALL must hold at least three entries or arraycopy
					// throws.
					float version = sp.getFloat("notificationchannelversion", 0);
					if (version < 18.0F) {
						int[] oldChannelIds = new int[3];
						System.arraycopy(ChannelTypes.ALL, 0, oldChannelIds, 0, 3);
						for (int oldChannelId : oldChannelIds)
							Utils.getOrCreateChannel(this, notificationManager, oldChannelId, "default");
						SharedPreferences.Editor editor = sp.edit();
						editor.putFloat("notificationchannelversion", 18.0F);
						editor.commit();
					}
				}

				NotificationChannel notificationChannel = null;
				// имя канала могло быть заменено на новое поколение, оно хранится в настройках
				String name = Utils.getChannelName(channelId, sound);
				SharedPreferences channelNames = this.getSharedPreferences("notifications", MODE_PRIVATE);
				String channelIdName = channelNames.getString(name, name);
				notificationChannel = notificationManager.getNotificationChannel(channelIdName);
				// не нашлось
				if (notificationChannel == null) {
					// When the system has no channel under that name, getOrCreateChannel creates
					// it under the same stored name.
					notificationChannel = Utils.getOrCreateChannel(this, notificationManager, channelId, sound);
				}
				ApiCalls.checkBuilderApi();
				// The builder uses the id of the channel actually found or created, which may be a
				// versioned name.
				builder = f_2.c(this, notificationChannel.getId());
			}
			else {
				builder = new Notification.Builder(this);
				if (sound != null && !sound.isEmpty()) {
					if (sound.compareTo("default") == 0)
						builder.setDefaults(Notification.DEFAULT_ALL);
					else
						builder.setSound(Utils.getSoundUri(channelId, this, sound));
					builder.setPriority(Notification.PRIORITY_HIGH);
				}
				// в любом случае отключаем вибрацию или включаем; звук по умолчанию сохраняем
				builder.setDefaults((vibroOn ? Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS : Notification.DEFAULT_LIGHTS)
						| ("default".equals(sound) ? Notification.DEFAULT_SOUND : 0));
			}
			Notification.BigTextStyle style = new Notification.BigTextStyle();
			// большая иконка
			int bigIconID = this.getResources().getIdentifier("pushlargeicon", "drawable", this.getPackageName());
			if (bigIconID != 0)
				builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), bigIconID));
			// малая
			int smallIconID = this.getResources().getIdentifier("pushsmallicon", "drawable", this.getPackageName());
			// если нет иконки для уведомления, берем иконку приложения
			if (smallIconID == 0) {
				smallIconID = this.getResources().getIdentifier("icon", "drawable", this.getPackageName());
			}
			if (smallIconID != 0)
				builder.setSmallIcon(smallIconID);
			if (title != null) {
				style.setBigContentTitle(title);
				builder.setContentTitle(title);
			}
			style.bigText(text);
			builder.setContentText(text);
			if (contentIntent != null)
				builder.setContentIntent(contentIntent);
			// A zero or negative badge count leaves the number unset.
			if (badgeCnt > 0) {
				builder.setNumber(badgeCnt);
			}
			builder.setStyle(style);
			builder.setAutoCancel(true);
			builder.setTicker(text);
			builder.setShowWhen(true);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// данные уведомления сохраняем в его extras
				Bundle extras = new Bundle();
				// data is stored only when non-empty, while base is stored always, even as an
				// empty string.
				if (!data.isEmpty())
					extras.putString("data", data);
				extras.putString("base", base);
				builder.setExtras(extras);
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// оставляем не более 48 прежних уведомлений, самые старые убираем
				try {
					StatusBarNotification[] notificationsList = notificationManager.getActiveNotifications();
					// The loop cancels the first length minus 48 entries; for example, with 50
					// active it cancels indices 0 and 1, leaving 48 before the new one is posted.
					// Any error while listing or cancelling is ignored.
					for (int i = 0; i < notificationsList.length - 48; i++) {
						StatusBarNotification stale = notificationsList[i];
						notificationManager.cancel(stale.getTag(), stale.getId());
					}
				} catch (Exception getActiveNotification_notex) {};
			}
			notificationManager.notify(notificationId, builder.build());

			// ненадолго не даем устройству уснуть после показа уведомления
			try {
				PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
				if (powerManager != null) {
					// The five-second timeout releases the lock on its own, so no release call
					// follows.
					PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
					wakeLock.acquire(5000);
				}
			} catch (Exception wakeLockException_notex) {};
		}
	}

	// Сохранение нового push-токена устройства
	@Override
	public final void d(String token) {
		// An empty token is ignored and leaves the previously stored token in place.
		if(!token.isEmpty()) {
			SharedPreferences setting = this.getSharedPreferences("notifications", MODE_PRIVATE);
			SharedPreferences.Editor editor = setting.edit();
			editor.putString("googledevicepushtoken", token);
			editor.commit();
		}
	}
}
