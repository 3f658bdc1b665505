/*
 * Static helpers for the push path: they map a channel type (1 ordinary, 2 messages, 3 calls) and
 * a sound name to a channel name and a sound URI, create notification channels or replace ones
 * whose settings changed, declare the native notification entry point, start the Google Play
 * in-app review flow through a service binding, and check Play services availability.
 * getOrCreateChannel builds on getChannelName and getSoundUri. It saves versioned channel names in
 * the "notifications" preferences, where PushNotificationReceiver looks them up.
 */
package com.e1c.mobile.google;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import availability.ServicesAvailability;

import binding.BindingTask;
import binding.ServiceBinding;

import boss.sales.accounting.crm.business.trade.debit.invoice.profit_1c.R;

import callbacks.ReviewFlowCallback;

import errors.ReviewUnavailableException;

import java.util.Arrays;
import java.util.Objects;
import java.util.Random;

import logging.PlayLogger;

import notifycompat.ChannelFactory;

import review.ReviewService;

import reviewclient.ReviewClient;
import reviewclient.SourceCleanup;

import tasks.PendingTask;
import tasks.TaskResults;
import tasks.TaskSource;

public class Utils {

	public static Uri getSoundUri(int channelId, Context context, String sound) {
		if (channelId == 2) {
			return Uri.parse("content://" + context.getPackageName() + ".soundasset" + "/" + "platform_sounds" + "/" + "newMessage.wav" + ".mp3");
		}
		else if (channelId == 3) {
			return Uri.parse("content://" + context.getPackageName() + ".soundasset" + "/" + "platform_sounds" + "/" + "ringin.wav" + ".mp3");
		}
		if (sound != null) {
			if (sound.compareTo("default") == 0) {
				return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			}
			else
				return Uri.parse("content://" + context.getPackageName() + ".soundasset" + "/" + "sounds" + "/" + sound);
		}
		return null;
	}

	/* Имя канала по типу уведомления (1 - обычные, 2 - сообщения, 3 - звонки) и звуку */
	public static String getChannelName(int channelId, String sound) {
		String typeName = null;
		// Any type other than 1, 2 or 3 throws.
		if (channelId == 1) {
			typeName = "Default";
		}
		else if (channelId == 2) {
			typeName = "EcsMessages";
		}
		else if (channelId == 3) {
			typeName = "EcsCalls";
		}
		else
			throw new NullPointerException();
		// расширим имя звуком для всего, кроме сообщений и звонков
		String name = "1c_mobile_channel_" + typeName.toLowerCase();
		// Examples: (1, "default") gives 1c_mobile_channel_default, (1, "bell") gives
		// 1c_mobile_channel_default_bell, (1, null) gives 1c_mobile_channel_silent, and type 2
		// gives 1c_mobile_channel_ecsmessages for any sound.
		if (channelId == 2 || channelId == 3)
			return name;
		// для уведомлений без звука отдельный канал
		if (sound != null) {
			if (sound.compareTo("default") == 0)
				return name;
			else
				return name + "_" + sound;
		}
		else
			return "1c_mobile_channel_silent";
	}

	/**
	 * Implemented in the native library; the last flag tells it whether a system notification will
	 * be shown for this message.
	 */
	public static native void NativeProcessNotification(String base, String text, String title, String data, boolean local, boolean systemNotificationShown);

	/* Возвращает канал уведомлений. Если настройки существующего канала отличаются от нужных,
	 * канал удаляется и создается заново под новым именем, которое сохраняется в настройках. */
	public static NotificationChannel getOrCreateChannel(Context context, NotificationManager notificationManager, int channelId, String sound) {
		SharedPreferences setting = context.getSharedPreferences("notifications", Context.MODE_PRIVATE);
		// Both handles open the same "notifications" file; entries there map a base channel name
		// to its current versioned name, defaulting to the base name.
		SharedPreferences channelNames = context.getSharedPreferences("notifications", Context.MODE_PRIVATE);
		String channelName = getChannelName(channelId, sound);
		String storedChannelName = channelNames.getString(channelName, channelName);
		NotificationChannel notificationChannel = notificationManager.getNotificationChannel(storedChannelName);
		// This resource label is kept only for a type 1 channel that does not exist yet; an
		// existing channel's own label replaces it.
		String currentLabel = context.getString(R.string.NOTIFICATION_CHANNEL_NAME_DEFAULT);
		AudioAttributes newAudioAttributes = null;
		Uri currentSoundUri;
		AudioAttributes currentAudioAttributes;
		long[] vibrationPattern;
		if (notificationChannel != null) {
			currentLabel = notificationChannel.getName().toString();
			currentSoundUri = notificationChannel.getSound();
			currentAudioAttributes = notificationChannel.getAudioAttributes();
			vibrationPattern = notificationChannel.getVibrationPattern();
		} else {
			currentSoundUri = null;
			currentAudioAttributes = null;
			vibrationPattern = null;
		}

		// Audio attributes are built only when there is a sound URI, so a silent channel compares
		// against null attributes.
		Uri newSoundUri = Utils.getSoundUri(channelId, context, sound);
		if (newSoundUri != null)
			newAudioAttributes = new AudioAttributes.Builder()
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.setUsage(AudioAttributes.USAGE_NOTIFICATION)
					.build();

		String newLabel;
		long[] newVibrationPattern;
		if (channelId == 2) {
			newLabel = context.getString(R.string.NOTIFICATION_CHANNEL_NAME_MESSAGES);
			newVibrationPattern = vibrationPattern;
		} else if (channelId == 3) {
			newLabel = context.getString(R.string.NOTIFICATION_CHANNEL_NAME_CALLS);
			// Calls get a fixed pattern of five 500 ms pauses each followed by 1000 ms of
			// vibration; other types keep the channel's current pattern, so only calls can differ
			// on vibration.
			newVibrationPattern = new long[]{500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000};
		} else {
			newLabel = currentLabel;
			newVibrationPattern = vibrationPattern;
		}

		if (notificationChannel == null) {
			// A missing channel is created under the stored name, which may be a versioned name
			// saved earlier.
			NotificationChannel channel = ChannelFactory.create(storedChannelName, newLabel);
			channel.setSound(newSoundUri, newSoundUri != null && newAudioAttributes == null
					? new AudioAttributes.Builder()
							.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
							.setUsage(AudioAttributes.USAGE_NOTIFICATION)
							.build()
					: newAudioAttributes);
			if (newVibrationPattern != null)
				channel.setVibrationPattern(newVibrationPattern);
			ChannelFactory.configure(channel);
			notificationManager.createNotificationChannel(channel);
			return channel;
		}

		// для обычных уведомлений сравниваем звук, для сообщений и звонков - название канала
		boolean wasModified = channelId != 2 && channelId != 3
				? !Objects.equals(currentSoundUri, newSoundUri) | !Objects.equals(currentAudioAttributes, newAudioAttributes)
				: !Objects.equals(currentLabel, newLabel);
		// Android does not let an app change a channel's sound or vibration after creation, so a
		// changed channel is deleted and recreated under a new name; the | operator evaluates both
		// sides without short-circuiting.
		if (wasModified | !Arrays.equals(vibrationPattern, newVibrationPattern)) {
			notificationManager.deleteNotificationChannel(storedChannelName);
			// новое поколение канала: имя_v_случайный номер
			String baseName = getChannelName(channelId, sound);
			// For example 1c_mobile_channel_ecscalls becomes 1c_mobile_channel_ecscalls_v_
			// followed by a number from 1 up to just under Integer.MAX_VALUE.
			String versionedName = baseName + "_v_" + ((int) ((new Random(System.currentTimeMillis())).nextFloat() * Integer.MAX_VALUE) + 1);
			SharedPreferences.Editor editor = setting.edit();
			editor.putString(baseName, versionedName);
			// apply writes to disk asynchronously but updates the in-memory preferences at once,
			// so the next lookup of baseName sees the new name.
			editor.apply();
			NotificationChannel channel = ChannelFactory.create(versionedName, newLabel);
			channel.setSound(newSoundUri, newSoundUri != null && newAudioAttributes == null
					? new AudioAttributes.Builder()
							.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
							.setUsage(AudioAttributes.USAGE_NOTIFICATION)
							.build()
					: newAudioAttributes);
			if (newVibrationPattern != null)
				channel.setVibrationPattern(newVibrationPattern);
			ChannelFactory.configure(channel);
			notificationManager.createNotificationChannel(channel);
			return channel;
		}
		// With unchanged settings, the existing channel is returned as is.
		return notificationChannel;
	}

	/**
	 * Запрашивает у Google Play окно оценки приложения.
	 */
	public static void showInputAppRate(Activity activity) {
		final Context appContext = activity.getApplicationContext();
		Context context = appContext != null ? appContext : activity;

		ReviewClient client = new ReviewClient(new ReviewService(context));
		ReviewService service = (ReviewService) client.service;
		PlayLogger logger = ReviewService.LOGGER;
		logger.info("requestInAppReview (%s)", service.packageName);
		PendingTask request;
		// A null binding is treated as the Play Store being unavailable: the request fails at once
		// with ReviewUnavailableException and still reaches the callback below.
		if (service.binding == null) {
			Object[] args = new Object[0];
			if (Log.isLoggable("PlayCore", Log.ERROR)) {
				Log.e("PlayCore",
						PlayLogger.format(logger.tag, "Play Store app is either not installed or not the official version", args));
			}
			request = TaskResults.failed(new ReviewUnavailableException());
		} else {
			TaskSource source = new TaskSource();
			ServiceBinding serviceBinding = service.binding;
			BindingTask requestTask = new BindingTask(service, source, source, 2);
			// The source is registered with the binding under its lock, and a SourceCleanup
			// listener is attached to its task before any connection work is posted.
			synchronized (serviceBinding.lock) {
				serviceBinding.pendingSources.add(source);
				source.task.addCompleteListener(new SourceCleanup(serviceBinding, source));
			}
			synchronized (serviceBinding.lock) {
				// connectionCount is incremented on every request; a previous value above 0 only
				// logs that a connection already exists.
				if (serviceBinding.connectionCount.getAndIncrement() > 0) {
					PlayLogger bindingLogger = serviceBinding.logger;
					Object[] args = new Object[0];
					if (Log.isLoggable("PlayCore", Log.DEBUG)) {
						Log.d("PlayCore", PlayLogger.format(bindingLogger.tag, "Already connected to the service.", args));
					}
				}
			}
			BindingTask connectTask = new BindingTask(serviceBinding, source, requestTask, 0);
			// The connect task wraps the request task and runs on the binding's handler, so the
			// review request is made asynchronously after this method posts it.
			serviceBinding.getHandler().post(connectTask);
			request = source.task;
		}
		// Success and failure both end in ReviewFlowCallback, which receives the client and the
		// activity.
		request.addCompleteListener(new ReviewFlowCallback(client, 1, activity));
	}

	public static boolean checkServices(Activity context) {
		// 0 - сервисы Google Play доступны
		if (ServicesAvailability.INSTANCE.getStatus(context.getApplicationContext()) != 0)
		{
		  return false;
		}
		else
			return true;
	}

}
